package com.quameren.emaintainforseller.ui;

import com.alipay.android.app.sdk.AliPay;
import com.quameren.emaintainforseller.api.MainThreadHandler;
import com.quameren.emaintainforseller.pay.PayResult;

/**
 * Runs the blocking AliPay call off the main thread, then posts the result back to the main
 * thread.
 */
class OrderPaymentAlipayThread extends Thread {
	
	// ++++++++++++++++++++++++++++++++++++++++++++++ Private Variables
	private final String payInfo;
	private final String orderNumber;
	
	final CommodityOrderPaymentActivity activity;

	OrderPaymentAlipayThread(CommodityOrderPaymentActivity activity, String payInfo, String orderNumber) {
		this.activity = activity;
		this.payInfo = payInfo;
		this.orderNumber = orderNumber;
	}
	
    @Override
    public void run() {
    	AliPay alipay = new AliPay(activity, MainThreadHandler.getMainHandler());
    	// Blocks until the SDK returns its result string.
    	String result = alipay.pay(payInfo);
        PayResult payResult = new PayResult(result);

        MainThreadHandler.postToMainThread(new OrderPaymentAlipayResultRunnable(this, payResult, orderNumber));
    }
}
