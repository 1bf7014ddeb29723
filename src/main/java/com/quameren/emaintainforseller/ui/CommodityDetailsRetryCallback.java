/*
 * Retry hook for the details load-error view. Each retry calls the activity's loadDetails to
 * request the commodity again.
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.ui.userdefined.RetryCallback;

class CommodityDetailsRetryCallback implements RetryCallback {

	final CommodityDetailsActivity activity;
	
	CommodityDetailsRetryCallback(CommodityDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRetry() {
		activity.loadDetails();
	}

}
