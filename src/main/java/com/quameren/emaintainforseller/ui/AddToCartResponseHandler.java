/*
 * Handles the server reply to an add-to-cart request from the commodity details screen, and shows
 * a success toast only when the JSON field result equals "1".
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.quameren.emaintainforseller.ui.dialog.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class AddToCartResponseHandler extends LoadingResponseHandler {
	
	final CommodityDetailsActivity activity;
	
	AddToCartResponseHandler(CommodityDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		// The base loading handler does its own work on the reply before the result field is
		// inspected.
		super.onSuccess(statusCode, headers, response);
		try {
			// Any other result shows no toast. A missing result key throws JSONException, which is
			// only printed, so no toast appears then either.
			if("1".equals(response.getString("result"))){
				ToastUtil.show("恭喜！商品已加入购物车！");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void showToast(String description, int code) {
		super.showToast(description, code);
	}
	
}
