/*
 * Watches page loading in a RefreshWebViewFragment and posts message 3 to the fragment's jsHandler
 * once progress reaches 100.
 */
package com.quameren.emaintainforseller.ui.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient
{
	final RefreshWebViewFragment fragment;

	ProgressChromeClient(RefreshWebViewFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress)
	{
		super.onProgressChanged(view, newProgress);
		if(newProgress == 100)
		{
			// Intermediate progress values send nothing.
			fragment.jsHandler.sendEmptyMessage(3);
		}
	}
}
