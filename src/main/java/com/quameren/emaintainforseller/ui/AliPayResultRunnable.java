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
        	payThread.activity.handlePayResult(resultMessage, true);
        } else if (payResult.isCanceled()) {
        	payThread.activity.handlePayResult(resultMessage, false);
        } else {
        	payThread.activity.handlePayResult(resultMessage,false);
        }
    }
}
