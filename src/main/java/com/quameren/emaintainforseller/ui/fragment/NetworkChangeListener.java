/*
 * Logs each network change for a BaseWebViewFragment. When NetworkUtil finds no usable network for
 * the fragment's activity, it also shows a toast.
 */
package com.quameren.emaintainforseller.ui.fragment;

import com.quameren.emaintainforseller.net.NetworkListener;
import com.quameren.emaintainforseller.ui.dialog.ToastUtil;
import com.quameren.emaintainforseller.util.Logger;
import com.quameren.emaintainforseller.util.NetworkUtil;

class NetworkChangeListener implements NetworkListener
{
	final BaseWebViewFragment fragment;

	NetworkChangeListener(BaseWebViewFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onNetworkChanged()
	{
		Logger.logDebug(BaseWebViewFragment.TAG, "Network Changed");
		if (!NetworkUtil.isNetworkAvailable(fragment.getActivity()))
		{
			// Regaining a network is only logged; no toast is shown.
			ToastUtil.show("当前网络状态不好");
		}
	}

}
