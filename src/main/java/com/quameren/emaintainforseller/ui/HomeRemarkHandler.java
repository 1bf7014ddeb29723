/*
 * Checks the merchant's review status in the home response and shows the server's remark as a
 * toast when checkStatus is "1" and the remark is not empty. Error messages are also shown as
 * toasts.
 */
package com.quameren.emaintainforseller.ui;

import android.text.TextUtils;

import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.quameren.emaintainforseller.ui.dialog.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class HomeRemarkHandler extends LoadingResponseHandler {

    final HomeActivity homeActivity;

    HomeRemarkHandler(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }


    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        try {
            /**
             * 如果商户审核将不通过，需要给出备注提示
             */
            if ("1".equals(response.getString("checkStatus"))
                    && !TextUtils.isEmpty(response.getString("remarkForApp"))) {
                ToastUtil.show(response.getString("remarkForApp"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void showToast(String msg, int statusCode) {
        super.showToast(msg, statusCode);
        // ToastUtil shows the message after the inherited handling has run.
        ToastUtil.show(msg);
    }
}
