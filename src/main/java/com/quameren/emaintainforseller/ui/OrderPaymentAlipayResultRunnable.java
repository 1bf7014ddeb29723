package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.pay.PayResult;

/**
 * Runs on the main thread and reports the outcome, where only a successful payment counts as true.
 */
class OrderPaymentAlipayResultRunnable implements Runnable {
	
	// ++++++++++++++++++++++++++++++++++++++++++++++ Private Variables
	private final PayResult payResult;
	private final String orderNumber;
	
	final OrderPaymentAlipayThread payThread;

	OrderPaymentAlipayResultRunnable(OrderPaymentAlipayThread payThread, PayResult payResult, String orderNumber) {
		this.payThread = payThread;
		this.payResult = payResult;
		this.orderNumber = orderNumber;
	}

    @Override
    public void run() {
        if (payResult.isSuccess()) {
        	payThread.activity.handlePayResult(orderNumber, true);
        } else if (payResult.isCanceled()) {
        	payThread.activity.handlePayResult(orderNumber, false);
        } else {
        	payThread.activity.handlePayResult(orderNumber,false);
        }
    }
}
