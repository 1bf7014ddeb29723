package com.quameren.emaintainforseller.ui.fragment;

import com.quameren.emaintainforseller.ui.userdefined.RetryCallback;

class ErrorRetryListener implements RetryCallback {

	final BasePullListFragment<?> f;
	
	ErrorRetryListener(BasePullListFragment<?> f) {
		this.f = f;
	}

	@Override
	public void onRetry() {
		f.loadFirstPage();
	}

}
