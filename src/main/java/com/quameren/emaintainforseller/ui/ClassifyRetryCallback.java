/*
 * Retry hook for the classify screen's load-error view. Each retry sends the full classification
 * request again through the owning layout.
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.ui.userdefined.RetryCallback;

class ClassifyRetryCallback implements RetryCallback {

	final CommodityClassifyLayout owner;
	
	ClassifyRetryCallback(CommodityClassifyLayout owner) {
		this.owner = owner;
	}
	
	@Override
	public void onRetry() {
		owner.loadClassifies();
	}

}
