/*
 * Closes the my-orders screen on any click.
 */
package com.quameren.emaintainforseller.ui;

import android.view.View;

class MyOrdersBackListener implements View.OnClickListener {

	final CommodityMyOrdersActivity activity;

	MyOrdersBackListener(CommodityMyOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
