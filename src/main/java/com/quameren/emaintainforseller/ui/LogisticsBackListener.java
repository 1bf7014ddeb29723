/*
 * Closes the logistics screen on any click, whichever view it comes from.
 */
package com.quameren.emaintainforseller.ui;

import android.view.View;

class LogisticsBackListener implements View.OnClickListener {

	final CommodityLogisticsInfoActivity activity;

	LogisticsBackListener(CommodityLogisticsInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
