/*
 * Web view client for the web view container. It sends the page's login request to LoginActivity,
 * and pops the app's activity stack back to the owning activity after the base home handling. It
 * copies each finished page's title into the activity's title bar and its limited label.
 */
package com.quameren.emaintainforseller.ui;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.quameren.emaintainforseller.AppActivityStack;
import com.quameren.emaintainforseller.ui.userdefined.UrlRouteWebViewClient;

class LoginWebViewClient extends UrlRouteWebViewClient {

	final WebViewActivityContainer owner;
	
	LoginWebViewClient(WebViewActivityContainer owner, Context context, WebView webView) {
		super(context, webView);
		this.owner = owner;
	}

	//重写登录处理跳转逻辑
	@Override
	public void onLoginRequested() {
		Intent intent = new Intent(owner.activity, LoginActivity.class);
		intent.putExtra("title", "账户切换");
		intent.putExtra("isFromWeb", true);
		owner.activity.startActivity(intent);
		// The web activity finishes after starting login, so leaving the login screen does not
		// return to this page.
		owner.activity.finish();
	}
	
	//回到首页
	@Override
	public void onHomeRequested() {
		super.onHomeRequested();
		AppActivityStack.getInstance().popTo(owner.activity);
	}

	//页面加载完成
	@Override
	public void onPageFinished(WebView view, String url) {
		// The base class handles the finished page before its title is copied.
		super.onPageFinished(view, url);
		owner.activity.titleText = view.getTitle();
		owner.activity.refreshTitle();
		owner.activity.updateLimitedLabel(owner.activity.titleText);
	}
}
