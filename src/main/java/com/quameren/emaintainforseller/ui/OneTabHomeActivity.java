/*
 * Single-tab home whose content is a WebViewContainer built on this activity. Startup registers it
 * with the app, starts chat and push, shows the stored role name in the title, and requests an
 * upgrade check and a location fix. When the screen is restarted, the role label and the tab URLs
 * may be fetched again through OneTabUrlsHandler. The title's back button opens WebViewActivity on
 * a fixed home page, while onBackPressed walks the web history before finishing.
 */
package com.quameren.emaintainforseller.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.quameren.emaintainforseller.EMaintainForSellerApp;
import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.api.MainThreadHandler;
import com.quameren.emaintainforseller.location.LocationService;
import com.quameren.emaintainforseller.net.ApiService;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.quameren.emaintainforseller.ui.dialog.DialogBuilder;
import com.quameren.emaintainforseller.ui.userdefined.UpgradeCheckHandler;
import com.igexin.sdk.PushManager;

/**
 * Single-page home screen backed by a WebView; context and activity hold the latest instance
 * statically until it is destroyed.
 */
public class OneTabHomeActivity extends TitleActivity {
	WebViewContainer webHolder;
	String url = "";
	public static Context context;
	public static Activity activity;
	public String notice;
	Handler handler = new PullRefreshHandler(this);
	String homeUrl = "http://vipapp.example/vip-app/detection/personCenter.html";

	/**
	 * The stored role name shows in brackets on the right title button; for example, a role
	 * Manager displays as [Manager]. An empty name hides the button.
	 */
	private void refreshTitleTip() {
		notice = UserPrefs.getRoleName();
		if (!TextUtils.isEmpty(notice)) {
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setTextColor(rightButton.getResources().getColor(R.color.col949DAE));
			rightButton.setTextSize(15);
			rightButton.setText("["+notice+"]");
		} else {
			rightButton.setVisibility(View.GONE);
		}
	}

	private void loadAppInfo() {
		ApiService.SINGLETON.getTabUrls(UserPrefs.getUserId(), new OneTabUrlsHandler(this));
	}

	@Override
	public void initData() {
	}

	@Override
	public void initLayout() {
		webHolder = new WebViewContainer(this, this);
		setContentView(webHolder);
	}

	@Override
	protected void initContent() {
	}

	/**
	 * Steps back through the web history first and finishes only from the first page.
	 */
	public void goBackOrFinish() {
		if(webHolder.webView.canGoBack()){
			webHolder.webView.goBack();
		}else{
			finish();
		}
	}

	@Override
	protected void goBack() {
		// Uses the static context, which holds the latest instance until that instance is
		// destroyed.
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("url", homeUrl);
		context.startActivity(intent);
	}

	@Override
	public void onCartClick() {
		startActivity(new Intent(this, CommodityShoppingCartActivity.class));
	}
	
	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onBackPressed() {
		goBackOrFinish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Hardware acceleration is requested on the window before super.onCreate runs.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		url = getIntent().getStringExtra("url");
		super.onCreate(savedInstanceState);
		EMaintainForSellerApp.getInstance().addRunningActivity(this);
		EMaintainForSellerApp.getInstance().initChatHelper(this);
		PushManager.getInstance().initialize(this.getApplicationContext());
		activity = this;
		context = this;
		refreshTitleTip();
		backButton.setImageResource(R.drawable.icon_title_left);
		ApiService.SINGLETON.checkUpgrade(new UpgradeCheckHandler(this));
		LocationService.getInstance().requestLocationWithActivity(null, this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key always opens the exit-confirmation dialog, and OneTabEventListener acts on
		// the answer.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			DialogBuilder.with(this).setTitle("退出程序").setMessage("确定要退出应用吗？").setPositiveText("确定").setNegativeText("取消").setListener(new OneTabEventListener(this));
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each static is cleared only while it still points here, so a newer instance survives the
		// destruction of an older one.
		if (activity == this) {
			activity = null;
		}
		if (context == this) {
			context = null;
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// When the stored refresh flag is false, the role label and the tab URLs are fetched again
		// on return to this screen.
		if (!UserPrefs.getRefreshFlag()) {
			refreshTitleTip();
			loadAppInfo();
		}
	}

	public class WebAppInterface {
		final OneTabHomeActivity oneTabActivity = OneTabHomeActivity.this;

		/**
		 * Does no UI work itself; type and content are handed to a WebAppCallTask that is posted
		 * to the main thread.
		 */
		public void getMallTitle(String type, String content) {
			MainThreadHandler.postToMainThread(new WebAppCallTask(this, type, content));
		}
	}
}
