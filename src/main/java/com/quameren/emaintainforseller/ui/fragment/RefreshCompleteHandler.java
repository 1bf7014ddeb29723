package com.quameren.emaintainforseller.ui.fragment;

import android.os.Handler;
import android.os.Message;

class RefreshCompleteHandler extends Handler {

	final BasePullListFragment<?> f;
	
	RefreshCompleteHandler(BasePullListFragment<?> f) {
		this.f = f;
	}
	
	@Override
	public void handleMessage(Message msg) {
		f.listView.onRefreshComplete();
	}
}
