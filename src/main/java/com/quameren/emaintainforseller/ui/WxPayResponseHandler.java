/*
 * Handles the reply to a WeChat Pay request. After the base success handling, it stores two static
 * values on WXPayEntryActivity for that class to use.
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.quameren.emaintainforseller.wxapi.WXPayEntryActivity;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class WxPayResponseHandler extends LoadingResponseHandler {

	final CommodityFillOrdersActivity activity;

	WxPayResponseHandler(CommodityFillOrdersActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
		super.onSuccess(statusCode, headers, json);
		try {
			// pendingResume is set before the id is read. If "wxAPPId" is missing, the exception
			// is swallowed, pendingResume stays true and wxAppId keeps its old value.
			WXPayEntryActivity.pendingResume = true;
			WXPayEntryActivity.wxAppId = json.getString("wxAPPId");
		} catch (JSONException e) {
		}
	}
}
