/*
 * A dialog listener that finishes the order details activity when button 256 is pressed; any other
 * button id does nothing.
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.ui.dialog.DialogButtonListener;

class OrderDetailsDismissListener implements DialogButtonListener {

	final CommodityOrderDetailsActivity activity;
	
	OrderDetailsDismissListener(CommodityOrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClick(int buttonId) {
		if(buttonId == 256){
			activity.finish();
		}
	}

}
