package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.net.ApiService;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.quameren.emaintainforseller.ui.dialog.DialogButtonListener;

/**
 * On button 256, asks the server to move the order to status "6".
 */
class ConfirmReceiptListener implements DialogButtonListener {
	
	private final String orderNumber;
	
	final CommodityOrderDetailsActivity activity;
	
	ConfirmReceiptListener(CommodityOrderDetailsActivity activity, String orderNumber) {
		this.activity = activity;
		this.orderNumber = orderNumber;
	}
	
	@Override
	public void onButtonClick(int buttonId) {
		if (buttonId == 256) {
			// The user id comes from stored prefs, and the handler shows a progress message while
			// the request runs.
			ApiService.SINGLETON.replaceOrderStatus(UserPrefs.getUserId(), orderNumber, "6",
					new ConfirmReceiptResponseHandler(this,activity, "处理中..."));
		}
	} 

}
