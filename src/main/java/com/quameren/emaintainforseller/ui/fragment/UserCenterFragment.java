package com.quameren.emaintainforseller.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.emaintainforseller.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

/**
 * Personal center web tab that refreshes only by pulling down from the top.
 */
public class UserCenterFragment extends RefreshWebViewFragment
{

	public static final String USER_CENTER_TAG = UserCenterFragment.class.getSimpleName();

	@Override
	public String getFlag()
	{
		return "USER_CENTER_FRAGMENT_FLAG";
	}
	
	@Override
	protected boolean useLayoutResource()
	{
		layoutResId = R.layout.fragment_user_center;
		return true;
	}

	@Override
	public void initWebView()
	{
		// The host title is set after the page setup, and again in onHiddenChanged when the tab is
		// shown.
		super.initWebView();
		// 上方显示个人中心pageTitle
		host.onAction("个人中心", false, false);
	}

	@Override
	protected void configureRefresh()
	{
		// Pulling up is turned off, so the base class's delayed pull-up completion never runs
		// here.
		refreshMode = Mode.PULL_FROM_START;
	}

	@Override
	protected void createWebViewClient()
	{
		webViewClient = new UserCenterWebClient(this, getActivity(), webView);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onHiddenChanged(boolean hidden)
	{
		super.onHiddenChanged(hidden);
		if (!hidden)
		{
			// 不隐藏时执行
			host.onAction("个人中心", false, false);
		}
	}

}
