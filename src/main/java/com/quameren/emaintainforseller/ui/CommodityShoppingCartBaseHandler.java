/*
 * A cart response handler that adds nothing of its own: both overrides pass straight to
 * LoadingResponseHandler, and it keeps a reference to the cart activity.
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.net.LoadingResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class CommodityShoppingCartBaseHandler extends LoadingResponseHandler {
    final CommodityShoppingCartActivity activity;

    CommodityShoppingCartBaseHandler(CommodityShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    protected void showToast(String message, int statusCode) {
        super.showToast(message, statusCode);
    }
}
