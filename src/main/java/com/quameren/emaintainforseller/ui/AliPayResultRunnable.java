package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.pay.PayResult;

/**
 * Runs on the main thread and reports the outcome, where only a successful payment counts as true.
 */
class AliPayResultRunnable implements Runnable {
	
	// ++++++++++++++++++++++++++++++++++++++++++++++ Private Variables
	private final PayResult payResult;
	private final String resultMessage;
	
	final AliPayThread payThread;

	AliPayResultRunnable(AliPayThread payThread, PayResult payResult, String resultMessage) {
		this.payThread = payThread;
		this.payResult = payResult;
		this.resultMessage = resultMessage;
	}

    @Override
    public void run() {
        if (payResult.isSuccess()) {
        	CommodityOrderPaymentActivity.handlePayResult(payThread.activity, resultMessage, true);
        } else if (payResult.isCanceled()) {
        	CommodityOrderPaymentActivity.handlePayResult(payThread.activity, resultMessage, false);
        } else {
        	CommodityOrderPaymentActivity.handlePayResult(payThread.activity, resultMessage,false);
        }
    }
}
