/*
 * Manages the chat login. fetchChatAccount asks the server for credentials only when none are
 * stored; ChatIdResponseHandler then saves them and calls loginIm, and a failed fetch retries
 * every five seconds through the handler. loginIm initializes the shared ChatSdkHelper on first
 * use and logs in with the stored account, and ChatLoginCallback records the outcome in UserPrefs.
 */
package com.quameren.emaintainforseller.util;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.quameren.emaintainforseller.easemobchat.ChatSdkHelper;
import com.quameren.emaintainforseller.net.ApiService;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.easemob.chat.EMChatManager;

public class ChatHelper {
	public static final String TAG = ChatHelper.class.getSimpleName();
	public Context context;
	public ChatHelper(Context context) {
		this.context = context;
		// The Handler binds to the Looper of the thread that constructs the helper.
		handler = new ChatHandler(this);
	}

	private final int loginRetries = 0;
	Handler handler;
	public static ChatSdkHelper imManager = new ChatSdkHelper();

	private boolean initialized;

	public void initIm() {
		initialized = imManager.onInit(context);
		// Marks the user as logged in whenever both stored credentials are non-empty, before any
		// login has run.
		if (!UserPrefs.isChatLogined()) {
			String chatId = UserPrefs.getChatId();
			String chatPwd = UserPrefs.getChatPwd();
			if (!TextUtils.isEmpty(chatId) && !TextUtils.isEmpty(chatPwd))
				UserPrefs.setChatLogined(true);
		}
	}

	public void logoutIm() {
		imManager.logout();
		UserPrefs.setChatLogined(false);
		Logger.logError(TAG, "logout");
	}
	
	public void loginIm() {
		Logger.logInfo(TAG, "login");
		if (!initialized) {
			initIm();
		}
		final String chatId = UserPrefs.getChatId();
		final String chatPwd = UserPrefs.getChatPwd();
		EMChatManager.getInstance().login(chatId, chatPwd,
				new ChatLoginCallback(this));
	}

	public void logoutAndClear() {
		logoutIm();
		// Emptied credentials make the next fetchChatAccount request a new account.
		UserPrefs.saveChatAccount("", "");
	}

	public void fetchChatAccount() {
		String chatId = UserPrefs.getChatId();
		String chatPwd = UserPrefs.getChatPwd();
		if (TextUtils.isEmpty(chatId) || TextUtils.isEmpty(chatPwd)) {
			ApiService.SINGLETON.getEasemobUsername(UserPrefs.getShopAccountId(),
					new ChatIdResponseHandler(this));
		}
	}
}
