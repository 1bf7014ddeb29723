/*
 * Confirms an order cancellation from a dialog. When button 256 is pressed, it sends this order
 * number with status "8" for the stored user id. A CancelOrderResponseHandler, which shows a
 * "处理中..." loading message, handles the reply.
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.net.ApiService;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.quameren.emaintainforseller.ui.dialog.DialogButtonListener;

class CancelOrderConfirmListener implements DialogButtonListener {

	private final String orderNumber;
	
	/**
	 * Package-visible so CancelOrderResponseHandler can finish this activity.
	 */
	final CommodityOrderDetailsActivity activity;
	
	CancelOrderConfirmListener(CommodityOrderDetailsActivity activity, String orderNumber) {
		this.activity = activity;
		this.orderNumber = orderNumber;
	}
	
	@Override
	public void onButtonClick(int buttonId) {
	if (buttonId == 256) {
			ApiService.SINGLETON.replaceOrderStatus(UserPrefs.getUserId(), orderNumber, "8",
					new CancelOrderResponseHandler(this,activity, "处理中..."));
		}
	}

}
