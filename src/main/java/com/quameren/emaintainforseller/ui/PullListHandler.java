/*
 * Ends the pull list's refresh animation whenever it gets a message. What the message contains is
 * ignored.
 */
package com.quameren.emaintainforseller.ui;

import android.os.Handler;
import android.os.Message;

class PullListHandler extends Handler {

	final BasePullListActivity activity;

	PullListHandler(BasePullListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		this.activity.pullListView.onRefreshComplete();
	}
}
