/*
 * Handles the offline-payment screen. Back opens the abandon dialog rather than closing the
 * screen. Add opens the fill screen with the current offlineInfo.
 */
package com.quameren.emaintainforseller.ui;

import android.view.View;

import com.quameren.emaintainforseller.R;

class OffLineClickListener implements View.OnClickListener {

	final CommodityOffLineActivity activity;

	OffLineClickListener(CommodityOffLineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.commodity_off_line_back:
				activity.showAbandonDialog();
				break;
			case R.id.commodity_off_line_add:
				CommodityFillOffLineActivity.start(this.activity, this.activity.offlineInfo);
				break;
			case R.id.commodity_off_line_sure_bt:
				// Payment is submitted only when validateInput returns true. Otherwise nothing
				// else happens on this click.
				if (this.activity.validateInput()) {
					this.activity.submitPayment();
				}
				break;
		}

	}
}
