package com.quameren.emaintainforseller.ui.custom;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Lower page of the commodity details: the description web page, loaded once the upper page has
 * been scrolled to its end.
 */
public class CommodityBottomPage implements ScrollablePage {

	private View rootView;
	private WebView webView;
	/** The URL last loaded, so the same description is not loaded again. */
	private String loadedUrl;

	/**
	 * rootView is the inflated page layout; its first WebView shows the description.
	 */
	public CommodityBottomPage(Activity activity, View rootView) {
		this.rootView = rootView;
		webView = findWebView(rootView);
		if (webView != null) {
			// With a plain WebViewClient, pages opened from the description load in this WebView
			// rather than leaving the app.
			webView.setWebViewClient(new WebViewClient());
		}
	}

	/**
	 * Depth-first search; the first WebView in child order wins, and the result is null when there
	 * is none.
	 */
	private static WebView findWebView(View view) {
		if (view instanceof WebView) {
			return (WebView) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				WebView found = findWebView(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Loads the description page; a URL already loaded is not loaded again.
	 */
	public void loadDescription(String url) {
		if (webView != null && url != null && !url.equals(loadedUrl)) {
			// Recorded before loading, so calling again with the same URL does nothing.
			loadedUrl = url;
			webView.loadUrl(url);
		}
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public boolean isAtBottom() {
		// A page without a WebView counts as at its end. Otherwise it is at its end once it cannot
		// scroll further down.
		return webView == null || !webView.canScrollVertically(1);
	}

	@Override
	public View getView() {
		return rootView;
	}
}
