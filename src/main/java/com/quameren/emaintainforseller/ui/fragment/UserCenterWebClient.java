/*
 * WebView client for the user center page. It keeps UrlRouteWebViewClient's URL routing, and when
 * a login is requested it opens LoginActivity for a result from the owning UserCenterFragment.
 */
package com.quameren.emaintainforseller.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.quameren.emaintainforseller.ui.LoginActivity;
import com.quameren.emaintainforseller.ui.userdefined.UrlRouteWebViewClient;

class UserCenterWebClient extends UrlRouteWebViewClient
{
	final UserCenterFragment fragment;

	public UserCenterWebClient(UserCenterFragment fragment, Context context,
							   WebView webView)
	{
		super(context, webView);
		this.fragment = fragment;
	}

	@Override
	public void onLoginRequested()
	{
		Intent loginIntent = new Intent(fragment.getActivity(), LoginActivity.class);
		// The title extra passes a fixed heading to the login screen, and request code 10 is the
		// code the result returns with.
		loginIntent.putExtra("title", "账户切换");
		// The login answers result 10 to HomeActivity.onActivityResult, which resets the account.
		fragment.startActivityForResult(loginIntent, 10);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		return super.shouldOverrideUrlLoading(view, url);
	}
}
