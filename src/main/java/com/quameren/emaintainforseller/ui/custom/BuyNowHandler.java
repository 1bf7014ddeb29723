/*
 * Handles the reply to the buy-now request, which replaces the selected cart items with one SKU.
 * On success it opens the order-filling screen using the context captured at construction.
 */
package com.quameren.emaintainforseller.ui.custom;

import android.content.Context;

import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.quameren.emaintainforseller.ui.CommodityFillOrdersActivity;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class BuyNowHandler extends LoadingResponseHandler {
	final CommodityDetailPage page;
	private final Context context;

	BuyNowHandler(CommodityDetailPage page, Context activity) {
		super();
		this.page = page;
		context = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		try {
			// Navigation happens only when result is "1". Any other value leaves the user on the
			// detail page, and a missing field is only printed.
			if ("1".equals(response.getString("result"))) {
				CommodityFillOrdersActivity.launch(context,"2",null);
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
