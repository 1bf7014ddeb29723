/*
 * A retry callback for pull-list screens that reloads the list from its first page through
 * loadFirstPage.
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.ui.userdefined.RetryCallback;

class PullListRefreshListener implements RetryCallback {
	
	final BasePullListActivity activity;
	
	PullListRefreshListener(BasePullListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		activity.loadFirstPage();
	}
}
