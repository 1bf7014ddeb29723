package com.quameren.emaintainforseller.ui.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Ends the list's pull-to-refresh on any message. The message content is ignored.
 */
class RefreshCompleteHandler extends Handler {

	final BasePullListFragment<?> fragment;
	
	RefreshCompleteHandler(BasePullListFragment<?> fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		fragment.listView.onRefreshComplete();
	}
}
