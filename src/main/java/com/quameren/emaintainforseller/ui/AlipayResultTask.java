/*
 * Runs on the main thread after an Alipay call and passes the order number and a boolean to the
 * order screen's handlePayResult. The boolean is true only when PayResult reports success.
 * Cancelled and all other outcomes pass false.
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.pay.PayResult;

class AlipayResultTask implements Runnable {

	final AlipayThread thread;
	private final PayResult payResult;
	private final String orderNumber;

	AlipayResultTask(AlipayThread thread, PayResult payResult, String orderNumber) {
		this.thread = thread;
		this.payResult = payResult;
		this.orderNumber = orderNumber;
	}

	@Override
	public void run() {
		if(this.payResult.isSuccess()) {
			this.thread.activity.handlePayResult(orderNumber, true);
		} else if(this.payResult.isCanceled()) {
			this.thread.activity.handlePayResult(orderNumber, false);
		} else {
			this.thread.activity.handlePayResult(orderNumber, false);
		}
	}
}
