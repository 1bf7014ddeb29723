/*
 * Runnable for the web page bridge. When the page reports status "1", it clears the refresh flag
 * in UserPrefs and closes the web view activity. Any other status, and an empty one, does nothing.
 */
package com.quameren.emaintainforseller.ui;

import android.text.TextUtils;

import com.quameren.emaintainforseller.store.UserPrefs;
import com.quameren.emaintainforseller.ui.WebViewActivity.WebAppInterface;

class FinishPageTask implements Runnable {
	
	final WebAppInterface webInterface;
	private final String status;

	FinishPageTask(WebAppInterface webInterface, String status) {
		this.webInterface = webInterface;
		this.status = status;
	}

	@Override
	public void run() {
		if(!TextUtils.isEmpty(status)){
			if("1".equals(status)){
				UserPrefs.setRefreshFlag(false);
				webInterface.activity.finish();
			}
		}
	}
	
}
