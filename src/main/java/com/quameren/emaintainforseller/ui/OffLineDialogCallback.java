/*
 * Handles the abandon dialog on the offline-payment screen. Only button code 256 acts. The
 * intent's "PAGEINFO" extra then decides the result: "repay" just closes the screen, and "pay"
 * opens my orders with "0" before closing. Any other value does nothing.
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.ui.dialog.DialogButtonListener;

class OffLineDialogCallback implements DialogButtonListener {

	final CommodityOffLineActivity activity;

	OffLineDialogCallback(CommodityOffLineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClick(int button) {
		if(button == 256) {
			if("repay".equals(this.activity.getIntent().getStringExtra("PAGEINFO"))) {
				activity.finish();
			} else if("pay".equals(this.activity.getIntent().getStringExtra("PAGEINFO"))) {
				//跳到我的订单
				CommodityMyOrdersActivity.start(this.activity, "0");
				activity.finish();
			}
		}

	}
}
