package com.quameren.emaintainforseller.ui.fragment;

import com.quameren.emaintainforseller.ui.userdefined.RetryCallback;

/**
 * A retry from the error layout reloads the list from the first page.
 */
class ErrorRetryListener implements RetryCallback {

	final BasePullListFragment<?> fragment;
	
	ErrorRetryListener(BasePullListFragment<?> fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRetry() {
		fragment.loadFirstPage();
	}

}
