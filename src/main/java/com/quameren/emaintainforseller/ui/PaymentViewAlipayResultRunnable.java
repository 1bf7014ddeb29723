package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.pay.PayResult;

/**
 * Forwards the Alipay result on the main thread. Cancel and any other non-success both count as a
 * failure.
 */
class PaymentViewAlipayResultRunnable implements Runnable {

    final PaymentViewAlipayThread payThread;
    private final PayResult payResult;
    private final String orderNumber;

    PaymentViewAlipayResultRunnable(PaymentViewAlipayThread payThread, PayResult payResult, String orderNumber) {
        this.payThread = payThread;
        this.payResult = payResult;
        this.orderNumber = orderNumber;
    }

    @Override
    public void run() {
        if (payResult.isSuccess()) {
            payThread.paymentView.handlePayResult(orderNumber, true);
        } else if (payResult.isCanceled()) {
            payThread.paymentView.handlePayResult(orderNumber, false);
        } else {
            payThread.paymentView.handlePayResult(orderNumber, false);
        }
    }
}
