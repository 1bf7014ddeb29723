/*
 * When the details page reaches the bottom and the loaded commodity has a non-empty description
 * URL, asks the bottom view to load that description.
 */
package com.quameren.emaintainforseller.ui;

import android.text.TextUtils;

import com.quameren.emaintainforseller.ui.custom.ScrollBottomListener;

class DescriptionVisibilityListener implements ScrollBottomListener {

	final CommodityDetailsActivity activity;
	
	DescriptionVisibilityListener(CommodityDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBottomReached(boolean isBottom) {
		// Reads the commodityInfo stored by the details response handler. A null or empty URL
		// skips loading, whatever the scroll position.
		if(!TextUtils.isEmpty(activity.commodityInfo.getDescriptionUrl())){
			if(isBottom){
    			activity.bottomView.loadDescription(activity.commodityInfo.getDescriptionUrl());
    		}
		}	
	}
	
}
