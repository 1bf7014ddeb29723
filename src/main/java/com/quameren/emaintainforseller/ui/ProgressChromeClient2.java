package com.quameren.emaintainforseller.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient2 extends WebChromeClient {

	final WebViewContainer2 owner;
	
	ProgressChromeClient2(WebViewContainer2 owner) {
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
