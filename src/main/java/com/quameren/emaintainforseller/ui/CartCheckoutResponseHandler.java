/*
 * Reacts to the cart checkout request. A successful reply whose "result" field is the string "1"
 * opens the order-filling screen, and error messages are also shown as a toast.
 */
package com.quameren.emaintainforseller.ui;

import android.app.Activity;

import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.quameren.emaintainforseller.ui.dialog.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class CartCheckoutResponseHandler extends LoadingResponseHandler {

    final CommodityShoppingCartActivity activity;

    CartCheckoutResponseHandler(CommodityShoppingCartActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        try {
            // A missing "result" key makes getString throw JSONException, which is caught here, so
            // the screen stays where it is.
            if ("1".equals(response.getString("result"))) {
                CommodityFillOrdersActivity.launch(activity, "1", null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void showToast(String message, int statusCode) {
        // Runs the base handling first, then also shows the message through ToastUtil.
        super.showToast(message, statusCode);
        ToastUtil.show(message);
    }
}
