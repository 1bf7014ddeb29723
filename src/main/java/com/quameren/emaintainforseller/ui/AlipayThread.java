/*
 * Runs the Alipay SDK payment on this worker thread, wraps the returned string in a PayResult, and
 * posts an AlipayResultTask to the main thread. The screen is therefore updated on the main
 * thread, not here. The order number is passed through unchanged so the result can be matched to
 * its order.
 */
package com.quameren.emaintainforseller.ui;

import com.alipay.android.app.sdk.AliPay;
import com.quameren.emaintainforseller.api.MainThreadHandler;
import com.quameren.emaintainforseller.pay.PayResult;

class AlipayThread extends Thread {

	final CommodityFillOrdersActivity activity;
	private final String orderInfo;
	private final String orderNumber;

	AlipayThread(CommodityFillOrdersActivity activity, String orderInfo, String orderNumber) {
		super();
		this.activity = activity;
		this.orderInfo = orderInfo;
		this.orderNumber = orderNumber;
	}

	@Override
	public void run() {
		AliPay aliPay = new AliPay(this.activity, MainThreadHandler.getMainHandler());
		String result = aliPay.pay(this.orderInfo);
		PayResult payResult = new PayResult(result);
		MainThreadHandler.postToMainThread(new AlipayResultTask(this, payResult, this.orderNumber));
	}
}
