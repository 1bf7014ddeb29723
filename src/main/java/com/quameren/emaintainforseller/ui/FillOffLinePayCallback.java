/*
 * Dialog button callback for the offline fill-in screen. Only button id 256 clears the entered
 * information through deleteInfo, and any other button does nothing.
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.ui.dialog.DialogButtonListener;

class FillOffLinePayCallback implements DialogButtonListener {

	final CommodityFillOffLineActivity activity;
	
	FillOffLinePayCallback(CommodityFillOffLineActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onButtonClick(int buttonId) {
		if (buttonId == 256) {
			activity.deleteInfo();
		} 
	}

}
