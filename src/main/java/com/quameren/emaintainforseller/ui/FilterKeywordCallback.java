/*
 * Receives the brand chosen in the filter dialog. The brand id is stored on the activity and the
 * list reloads from offset 0 with the second flag true.
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.ui.dialog.OnFilterSelectListener;

class FilterKeywordCallback implements OnFilterSelectListener {

	final CommodityFilterActivity activity;

	FilterKeywordCallback(CommodityFilterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onKeywordChanged(String brandId) {
		this.activity.brandId = brandId;
		this.activity.loadData(0, true);
	}
}
