/*
 * Handles messages for a RefreshWebViewFragment's pull-to-refresh WebView: finishing a refresh,
 * switching the pull mode, playing a notification sound, and message 3, which ends any running
 * refresh and restores the fragment's stored refreshMode.
 */
package com.quameren.emaintainforseller.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.quameren.emaintainforseller.EMaintainForSellerApp;
import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.JsCallback;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshHandler extends Handler
{
	final RefreshWebViewFragment fragment;

	RefreshHandler(RefreshWebViewFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case JsCallback.MSG_REFRESH_COMPLETE:
				// The isRefreshing check keeps onRefreshComplete from being called when no refresh
				// is running.
				if (fragment.refreshWebView.isRefreshing())
				{
					fragment.refreshWebView.onRefreshComplete();
				}
				break;
			case JsCallback.MSG_SET_REFRESH_MODE:
				// arg1 is an index into Mode.values(). For example, 1 picks the second declared
				// mode, while a negative or too-large value is ignored and the mode stays
				// unchanged.
				int mode = msg.arg1;
				PullToRefreshBase.Mode[] modes = PullToRefreshBase.Mode.values();
				if (mode < modes.length && mode >= 0)
				{
					fragment.refreshWebView.setMode(modes[mode]);
				}
				break;
			case JsCallback.MSG_VOICE_TIP_PLAY:
				//播放提示音
				EMaintainForSellerApp.getInstance().getSoundManager().playSound(R.raw.sound1);
				break;
			case 3:
				// Does nothing if the fragment has no refreshWebView yet.
				if (fragment.refreshWebView != null)
				{
					if (fragment.refreshWebView.isRefreshing())
					{
						fragment.refreshWebView.onRefreshComplete();
					}
					fragment.refreshWebView.setMode(fragment.refreshMode);
				}
				break;
			default:
				break;
		}
	}
}
