/*
 * WebView client for the loot orders page; its URL override only calls UrlRouteWebViewClient's
 * version, so routing is decided entirely there.
 */
package com.quameren.emaintainforseller.ui.fragment;

import android.content.Context;
import android.webkit.WebView;

import com.quameren.emaintainforseller.ui.userdefined.UrlRouteWebViewClient;

class LootOrdersWebClient extends UrlRouteWebViewClient
{
	public LootOrdersWebClient(Context context, WebView webView)
	{
		super(context, webView);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		return super.shouldOverrideUrlLoading(view, url);
	}
}
