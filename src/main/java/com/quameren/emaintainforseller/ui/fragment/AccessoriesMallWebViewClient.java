package com.quameren.emaintainforseller.ui.fragment;

import android.content.Context;
import android.webkit.WebView;

import com.quameren.emaintainforseller.ui.userdefined.UrlRouteWebViewClient;

/**
 * Web client for the mall page. It keeps a reference to its fragment and leaves all URL handling
 * to UrlRouteWebViewClient.
 */
public class AccessoriesMallWebViewClient extends UrlRouteWebViewClient{

	final AccessoriesMallFragment fragment;
	
	public AccessoriesMallWebViewClient(AccessoriesMallFragment fragment,
			Context context, WebView webView) {
		super(context, webView);
		this.fragment = fragment;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return super.shouldOverrideUrlLoading(view, url);
	}
	
}
