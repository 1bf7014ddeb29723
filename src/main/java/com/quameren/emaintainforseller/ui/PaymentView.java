/*
 * Drives one payment inside PaymentNotUiActivity: request the pay info, pick a channel, then open
 * a result page. requestPayInfo sends the order to PayInfoResponseHandler, which fills payInfo and
 * calls startPayment. startPayment pays with Alipay through PaymentViewAlipayThread or with WeChat
 * through CommodityOrderPaymentActivity.payByWeixin. handlePayResult then opens the success or
 * fail page taken from payInfo. The paying flag and payInfo are shared with the handler, and the
 * channel is chosen from payRequest's title.
 */
package com.quameren.emaintainforseller.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.quameren.emaintainforseller.entity.PayInfos;
import com.quameren.emaintainforseller.entity.SelectPayWay;
import com.quameren.emaintainforseller.net.ApiService;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.quameren.emaintainforseller.ui.dialog.ToastUtil;
import com.quameren.emaintainforseller.wxapi.WXPayEntryActivity;

/**
 * Holds the pay-info request and hands the result to Alipay or WeChat. The view starts the
 * request from its constructor, so building it starts a payment.
 */
class PaymentView extends FrameLayout {

    final PaymentNotUiActivity activity;

    /**
     * Set by PayInfoResponseHandler and read by showSuccess, showFailure and payWithAlipay, so
     * those must run only after a non-null reply.
     */
    PayInfos payInfo;

    /**
     * Blocks a second pay-order request while one is in flight. It is set in requestPayInfo and
     * cleared by the handler on success or error.
     */
    boolean paying = false;

    public PaymentView(PaymentNotUiActivity activity, Context context) {
        super(context);
        this.activity = activity;
        requestPayInfo();
    }

    private void requestPayInfo() {
        // With no pay request the view stays idle and sends nothing.
        if (activity.payRequest == null) {
            return;
        }
        if (paying) {
            ToastUtil.showToast("订单正在重新支付中，请勿反复操作！");
        } else {
            paying = true;
            ApiService.SINGLETON.payOrder(UserPrefs.getUserId(),
                    activity.payRequest.getUrl(), activity.payRequest.getText(),
                    activity.payRequest.getTitle(),
                    new PayInfoResponseHandler(this));
        }
    }

    void handlePayResult(String orderNumber, boolean success) {
        // For the Alipay WAP channel no result page is opened here: success only finishes the
        // activity, and failure does nothing.
        boolean isAliWapPay = SelectPayWay.isPayByAlipayWap(activity.payRequest
                .getTitle());
        if (success) {
            if (!isAliWapPay) {
                showSuccess(orderNumber);
            } else {
                activity.finish();
            }
        } else {
            if (!isAliWapPay) {
                showFailure(orderNumber);
            }
        }
    }

    private void showSuccess(String orderNumber) {
        String url = payInfo.getSuccessPageUrl();
        openResultPage(orderNumber, url);
        activity.finish();
    }

    private void openResultPage(String orderNumber, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        // The order id passed on comes from the launch intent's claimOrderId extra, not from the
        // orderNumber argument.
        intent.putExtra("order_id", activity.getIntent().getStringExtra("claimOrderId"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    final void startPayment() {
        // The title is tested for Alipay first, then for WeChat. A title matching neither starts
        // nothing and leaves the activity open.
        if (SelectPayWay.isPaybyAliaPay(activity.payRequest.getTitle())) {
            payWithAlipay();
        } else if (SelectPayWay.isPaybyWX(activity.payRequest.getTitle())) {
            // Static hand-off so that WXPayEntryActivity can reach this activity when WeChat
            // reports back.
            WXPayEntryActivity.claimPayment = activity;
            if (!CommodityOrderPaymentActivity.payByWeixin(activity, payInfo)) {
                activity.finish();
            }
        }
    }

    private void showFailure(String orderNumber) {
        String url = payInfo.getFailPageUrl();
        openResultPage(orderNumber, url);
    }

    private void payWithAlipay() {
        String payInfoStr = payInfo.getPayInfoStr();
        // Every backslash is removed before the string goes to the Alipay thread; for example,
        // a\"b becomes a"b.
        payInfoStr = payInfoStr.replace("\\", ""); // 把反斜线删了
        String orderNumber = payInfo.getOrderNumber();
        new PaymentViewAlipayThread(this, payInfoStr, orderNumber).start();
    }
}
