package com.quameren.emaintainforseller.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.emaintainforseller.R;

/**
 * Pull-to-refresh web page that uses the fragment_identifying_code layout and a
 * LootOrdersWebClient.
 */
public class IdentifyingCodeFragment extends RefreshWebViewFragment
{

	public static final String IDENTIFYING_CODE_TAG = IdentifyingCodeFragment.class
			.getSimpleName();

	@Override
	public String getFlag()
	{
		return "ID_CODE_FRAGMENT_FLAG";
	}

	@Override
	protected boolean useLayoutResource()
	{
		layoutResId = R.layout.fragment_identifying_code;
		return true;
	}
	
	@Override
	public void initWebView()
	{
		super.initWebView();
	}

	@Override
	protected void createWebViewClient()
	{
		// The client is built with the activity's base context, so getActivity() must be non-null
		// here.
		webViewClient = new LootOrdersWebClient(getActivity().getBaseContext(), webView);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onHiddenChanged(boolean hidden)
	{
		super.onHiddenChanged(hidden);
		// Unlike the other web tabs, this passes true for both flags. It also makes no host call
		// when the view is first built.
		if (!hidden)
		{
			// 不隐藏时执行
			host.onAction(null, true, true);
		}
	}

}
