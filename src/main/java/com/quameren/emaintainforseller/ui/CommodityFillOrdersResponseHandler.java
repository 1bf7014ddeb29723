/*
 * Network response handler for the order-filling page. On a successful JSON response it first runs
 * LoadingResponseHandler's own success handling, then passes the response object to the activity's
 * bindOrderInfo.
 */
package com.quameren.emaintainforseller.ui;

import android.app.Activity;

import com.quameren.emaintainforseller.net.LoadingResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class CommodityFillOrdersResponseHandler extends LoadingResponseHandler {

    final CommodityFillOrdersActivity activity;

    /**
     * The page to update and the Activity handed to the base class are separate parameters.
     */
    CommodityFillOrdersResponseHandler(CommodityFillOrdersActivity activity, Activity act) {
        super(act);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        activity.bindOrderInfo(response);
    }

    @Override
    protected void showToast(String message, int code) {
        super.showToast(message, code);
    }

}
