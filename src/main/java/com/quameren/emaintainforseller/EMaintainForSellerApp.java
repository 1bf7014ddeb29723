package com.quameren.emaintainforseller;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.quameren.emaintainforseller.entity.HomeUrls;
import com.quameren.emaintainforseller.service.MessageService;
import com.quameren.emaintainforseller.store.UnreadCountManager;
import com.quameren.emaintainforseller.store.DataManager;
import com.quameren.emaintainforseller.store.SoundManager;
import com.quameren.emaintainforseller.store.PushMessageManager;
import com.quameren.emaintainforseller.store.ShopAccountDao;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.quameren.emaintainforseller.ui.SplashActivity;
import com.quameren.emaintainforseller.util.ChatHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The application singleton. It keeps the list of running activities (shared with
 * AppActivityStack), the current shop ids (stored in UserPrefs), the push client id and the
 * app-wide managers.
 */
public class EMaintainForSellerApp extends Application {

	/**
	 * Set in onCreate; the static helpers such as openSplash dereference it, so they need onCreate
	 * to have run.
	 */
	private static EMaintainForSellerApp instance;
	/** Set while openSplash finishes the running activities, so a finish() that calls it again does nothing. */
	private static boolean openingSplash;

	private static final String PREFS_NAME = "app_prefs";
	/**
	 * The push client id is stored under this key; renaming it loses the id already saved on
	 * devices.
	 */
	private static final String KEY_CLIENT_ID = "city_code";
	private static final String KEY_HOME_URLS = "home_urls";

	private DataManager dataManager;
	private UnreadCountManager unreadCountManager;
	private PushMessageManager pushMessageManager;
	private ShopAccountDao shopAccountDao;
	private SoundManager soundManager;
	private ChatHelper chatHelper;

	public static EMaintainForSellerApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, so anything reached from the rest of onCreate through getInstance sees the
		// app.
		instance = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		startService(new Intent(this, MessageService.class));
	}

	/**
	 * The running list, which is the one AppActivityStack holds.
	 */
	private static List<Activity> runningActivities() {
		return AppActivityStack.getInstance().activities;
	}

	/**
	 * Adds the activity once; a second call for the same instance is ignored.
	 */
	public void addRunningActivity(Activity activity) {
		List<Activity> activities = runningActivities();
		// Null is ignored, and the contains check keeps each instance in the list at most once.
		if (activity != null && !activities.contains(activity)) {
			activities.add(activity);
		}
	}

	/**
	 * Removes the running entries with this simple class name that are destroyed, so a live
	 * instance of the same class stays listed. It does not finish anything.
	 */
	public void finishRunningActivity(String simpleClassName) {
		List<Activity> activities = runningActivities();
		// Walks backwards so that removing index i does not shift the entries still to visit.
		for (int i = activities.size() - 1; i >= 0; i--) {
			Activity activity = activities.get(i);
			// Only destroyed entries go; an instance that is merely finishing stays listed.
			if (activity.getClass().getSimpleName().equals(simpleClassName)
					&& activity.isDestroyed()) {
				activities.remove(i);
			}
		}
	}

	/**
	 * Empties the running list and finishes each activity that is not already finishing.
	 */
	public void finishAllRunningActivities() {
		List<Activity> activities = runningActivities();
		// The list is emptied before any finish(), so a finish() that reaches back into it finds
		// it empty; the loop uses this copy.
		List<Activity> copy = new ArrayList<Activity>(activities);
		activities.clear();
		for (Activity activity : copy) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	/**
	 * Leaves the app by closing every running screen.
	 */
	public void quitApp() {
		finishAllRunningActivities();
	}

	/**
	 * Number of activities of the given package in the running list, as a task counts them: one
	 * that is finishing counts until it is destroyed.
	 */
	public static int getAppActivityCount(Context context, String pkg) {
		int count = 0;
		for (Activity activity : runningActivities()) {
			// A null pkg counts nothing and gives 0.
			if (!activity.isDestroyed() && pkg != null && pkg.equals(activity.getPackageName())) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Finishes the running activities and starts the splash screen in a fresh task.
	 */
	public static void openSplash() {
		// Blocks re-entry from the finish() calls below; the flag is cleared in finally even if
		// starting the splash throws.
		if (openingSplash) {
			return;
		}
		openingSplash = true;
		try {
			instance.finishAllRunningActivities();
			Intent intent = new Intent(instance, SplashActivity.class);
			// NEW_TASK is needed to start an activity from the application context; CLEAR_TASK
			// removes what is left of the old task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			instance.startActivity(intent);
		} finally {
			openingSplash = false;
		}
	}

	/**
	 * Same as openSplash; used when a push cannot be dispatched to a page.
	 */
	public static void restartToSplash() {
		openSplash();
	}

	public void setShopAccountId(String shopAccountId) {
		UserPrefs.setShopAccountId(shopAccountId);
	}

	public void setBusinessInfoId(String businessInfoId) {
		UserPrefs.setBusinessInfoId(businessInfoId);
	}

	/**
	 * The stored push client id.
	 */
	public String getClientId() {
		// Returns an empty string, not null, when no id is stored.
		return getPrefs().getString(KEY_CLIENT_ID, "");
	}

	public void setClientId(String clientId) {
		// commit writes synchronously, so the id is on disk when this returns.
		getPrefs().edit().putString(KEY_CLIENT_ID, clientId).commit();
	}

	/**
	 * Initialises the chat SDK (and its local store) once.
	 */
	public void initChatHelper(Context context) {
		// Only the first call builds the helper; later calls, even with another context, keep it.
		// The application context is kept so no activity is held.
		if (chatHelper == null) {
			chatHelper = new ChatHelper(context.getApplicationContext());
			chatHelper.initIm();
		}
	}

	/**
	 * Logs in to chat when not logged in: with the stored account, or after fetching one.
	 */
	public void refreshSessionIfNeeded() {
		if (chatHelper == null) {
			initChatHelper(this);
		}
		if (!UserPrefs.isChatLogined()) {
			if (TextUtils.isEmpty(UserPrefs.getChatId()) || TextUtils.isEmpty(UserPrefs.getChatPwd())) {
				// Without a stored chat id and password the account is fetched first; loginIm is
				// used only when both are present.
				chatHelper.fetchChatAccount();
			} else {
				chatHelper.loginIm();
			}
		}
	}

	/**
	 * The last saved home URLs, or null when none were saved.
	 */
	public HomeUrls loadHomeUrls() {
		String json = getPrefs().getString(KEY_HOME_URLS, null);
		// Empty counts as nothing saved, so after saveHomeUrls(null) this returns null.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		return new Gson().fromJson(json, HomeUrls.class);
	}

	public void saveHomeUrls(HomeUrls homeUrls) {
		// Putting null removes the key, which loadHomeUrls reads back as null.
		getPrefs().edit().putString(KEY_HOME_URLS, homeUrls == null ? null : new Gson().toJson(homeUrls)).commit();
	}

	public DataManager getDataManager() {
		// Created on first use and reused for the life of the app.
		if (dataManager == null) {
			dataManager = new DataManager();
		}
		return dataManager;
	}

	public UnreadCountManager getUnreadCountManager() {
		if (unreadCountManager == null) {
			// Built on getDataManager, so this and the other managers share one DataManager.
			unreadCountManager = new UnreadCountManager(getDataManager());
		}
		return unreadCountManager;
	}

	public PushMessageManager getPushMessageManager() {
		if (pushMessageManager == null) {
			// Same DataManager and UnreadCountManager as those returned by their getters.
			pushMessageManager = new PushMessageManager(getDataManager(), getUnreadCountManager());
		}
		return pushMessageManager;
	}

	public ShopAccountDao getShopAccountDao() {
		if (shopAccountDao == null) {
			shopAccountDao = new ShopAccountDao();
		}
		return shopAccountDao;
	}

	public SoundManager getSoundManager() {
		if (soundManager == null) {
			soundManager = new SoundManager(this);
		}
		return soundManager;
	}

	private SharedPreferences getPrefs() {
		return getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
}
