package com.quameren.emaintainforseller.ui;

import com.alipay.android.app.sdk.AliPay;
import com.quameren.emaintainforseller.api.MainThreadHandler;
import com.quameren.emaintainforseller.pay.PayResult;

/**
 * Runs the blocking Alipay pay call off the main thread and posts the parsed result back to the
 * main thread.
 */
class PaymentViewAlipayThread extends Thread {

    final PaymentView paymentView;
    private final String payInfoStr;
    private final String orderNumber;

    PaymentViewAlipayThread(PaymentView paymentView, String payInfoStr,
            String orderNumber) {
        this.paymentView = paymentView;
        this.payInfoStr = payInfoStr;
        this.orderNumber = orderNumber;
    }

    @Override
    public void run() {
        AliPay alipay = new AliPay(paymentView.activity,
                MainThreadHandler.getMainHandler());

        String result = alipay.pay(payInfoStr);
        PayResult payResult = new PayResult(result);
        MainThreadHandler.postToMainThread(new PaymentViewAlipayResultRunnable(this, payResult,
                orderNumber));
    }
}
