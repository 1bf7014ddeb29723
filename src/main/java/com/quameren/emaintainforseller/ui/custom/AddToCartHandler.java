/*
 * Handles the reply to the detail page's add-to-cart request. Once the base class has processed
 * the response, it shows a success toast.
 */
package com.quameren.emaintainforseller.ui.custom;

import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.quameren.emaintainforseller.ui.dialog.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class AddToCartHandler extends LoadingResponseHandler {
	final CommodityDetailPage page;

	AddToCartHandler(CommodityDetailPage page) {
		super();
		this.page = page;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		try {
			// The toast appears only when the result field is the string "1". A missing field
			// throws JSONException, which is only printed.
			if ("1".equals(response.getString("result"))) {
				ToastUtil.showMessage("恭喜！商品已加入购物车！");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void showToast(String info, int duration) {
		super.showToast(info, duration);
	}
}
