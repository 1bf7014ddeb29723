/*
 * Receives the pay-info reply for PaymentView. When Gson yields an object, the handler stores it
 * on the view, puts its user order id into the activity's pay request URL and starts the payment.
 * Both the success and the error path clear the view's paying flag, so another request may be
 * made.
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.entity.PayInfos;
import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.quameren.emaintainforseller.ui.dialog.ToastUtil;
import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

class PayInfoResponseHandler extends LoadingResponseHandler {

    final PaymentView paymentView;

    PayInfoResponseHandler(PaymentView paymentView) {
        this.paymentView = paymentView;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
            JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        // Cleared before parsing, so a reply that parses to null still lets requestPayInfo run
        // again.
        paymentView.paying = false;
        PayInfos payInfos = new Gson().fromJson(response.toString(),
                PayInfos.class);
        paymentView.payInfo = payInfos;
        if (payInfos != null) {
            // Overwrites the request's URL with the user order id; later reads of
            // payRequest.getUrl() see this id.
            paymentView.activity.payRequest.setUrl(payInfos.getUserOrderId());
            paymentView.startPayment();
        }
    }

    @Override
    protected void showToast(String message, int statusCode) {
        super.showToast(message, statusCode);
        paymentView.paying = false;
        ToastUtil.showError(message);
        // An error message both ends the paying state and closes the payment activity.
        paymentView.activity.finish();
    }
}
