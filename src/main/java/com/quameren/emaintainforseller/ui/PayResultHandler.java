/*
 * Handles the server reply after offline payment details are uploaded from
 * CommodityFillOffLineActivity, and closes that screen once the reply holds a non-empty
 * payAccountId, after the base handler's success handling has run.
 */
package com.quameren.emaintainforseller.ui;

import android.text.TextUtils;

import com.quameren.emaintainforseller.net.LoadingResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PayResultHandler extends LoadingResponseHandler {

    final CommodityFillOffLineActivity activity;

    PayResultHandler(CommodityFillOffLineActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void showToast(String info, int statusCode) {
        super.showToast(info, statusCode);
    }

    // 上传离线支付信息成功
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject
            response) {
        super.onSuccess(statusCode, headers, response);
        try {
            // getString throws JSONException when the key is absent; the exception is only logged,
            // so the screen stays open.
            if (!TextUtils.isEmpty(response.getString("payAccountId"))) {
                this.activity.finish();
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
