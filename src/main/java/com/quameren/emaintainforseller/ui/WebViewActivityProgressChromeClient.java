package com.quameren.emaintainforseller.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewActivityProgressChromeClient extends WebChromeClient {

	final WebViewActivityContainer owner;
	
	WebViewActivityProgressChromeClient(WebViewActivityContainer owner) {
		this.owner = owner;
	}
	
    //加载完成消息
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		if (newProgress == 100) {
			owner.activity.uiHandler.sendEmptyMessage(3);
		}
	}
	
}
