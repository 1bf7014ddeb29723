package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.pay.PayResult;

/**
 * Forwards the Alipay result on the main thread. Cancel and any other non-success both count as a
 * failure.
 */
class AlipayResultRunnable implements Runnable {

    final AlipayThread2 payThread;
    private final PayResult payResult;
    private final String returnUrl;

    AlipayResultRunnable(AlipayThread2 payThread, PayResult payResult, String returnUrl) {
        this.payThread = payThread;
        this.payResult = payResult;
        this.returnUrl = returnUrl;
    }

    @Override
    public void run() {
        if (payResult.isSuccess()) {
            payThread.paymentView.handlePayResult(returnUrl, true);
        } else if (payResult.isCanceled()) {
            payThread.paymentView.handlePayResult(returnUrl, false);
        } else {
            payThread.paymentView.handlePayResult(returnUrl, false);
        }
    }
}
