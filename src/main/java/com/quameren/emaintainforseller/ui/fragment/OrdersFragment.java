package com.quameren.emaintainforseller.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.emaintainforseller.R;

/**
 * Web tab that shows the fragment_to_be_service layout with a RequirementsWebClient.
 */
public class OrdersFragment extends RefreshWebViewFragment
{
	/** Fragment:待服务订单 */
	public static final String ORDERS_TAG = OrdersFragment.class.getSimpleName();

	@Override
	public String getFlag()
	{
		return "ORDER_FRAGMENT_FLAG";
	}

	@Override
	protected boolean useLayoutResource()
	{
		this.layoutResId = R.layout.fragment_to_be_service;
		return true;
	}

	@Override
	public void initWebView()
	{
		super.initWebView();
		// The same host call is made here and in onHiddenChanged, so the host gets it both when
		// the view is built and when the tab is shown again.
		host.onAction(null, true, false);
	}

	@Override
	protected void createWebViewClient()
	{
		webViewClient = new RequirementsWebClient(getActivity(), webView);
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
			host.onAction(null, true, false);
		}
	}

}
