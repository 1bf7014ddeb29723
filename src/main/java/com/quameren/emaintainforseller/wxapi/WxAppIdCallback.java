/*
 * Handles the app id request for WXPayEntryActivity: on success it stores the wxAPPId field in the
 * static wxAppId, and on a missing field or an error toast it still calls initWxApi, so the
 * activity builds its SDK handle in each of these outcomes.
 */
package com.quameren.emaintainforseller.wxapi;

import android.app.Activity;

import com.quameren.emaintainforseller.net.LoadingResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class WxAppIdCallback extends LoadingResponseHandler {
    final WXPayEntryActivity activity;

    WxAppIdCallback(WXPayEntryActivity payActivity, Activity context) {
        super(context);
        activity = payActivity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        try {
            WXPayEntryActivity.wxAppId = response.getString("wxAPPId");
            activity.initWxApi();
        } catch (JSONException ignored) {
            // Keeps any id stored earlier, or lets initWxApi fall back to its fixed id.
            activity.initWxApi();
        }
    }

    @Override
    protected void showToast(String errorMsg, int statusCode) {
        super.showToast(errorMsg, statusCode);
        activity.initWxApi();
    }
}
