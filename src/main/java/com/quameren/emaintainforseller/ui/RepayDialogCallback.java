/*
 * In the repay dialog, button code 256 reloads the offline account info. Any other button does
 * nothing.
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.ui.dialog.DialogButtonListener;

class RepayDialogCallback implements DialogButtonListener {

	final CommodityOffLineActivity activity;

	RepayDialogCallback(CommodityOffLineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClick(int button) {
		if(button == 256) {
			this.activity.loadInfo();
		}

	}
}
