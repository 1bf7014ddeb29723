/*
 * Response handler that sets the round cart icon on one ImageView from the count field of a
 * cart-count reply, and falls back to the empty round icon on error.
 */
package com.quameren.emaintainforseller.util;

import android.widget.ImageView;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.net.LoadingResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class CartRoundCountHandler extends LoadingResponseHandler {

	CartRoundCountHandler(ImageView v) {
		this.v = v;
	}

	private final ImageView v;

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject resp) {
		super.onSuccess(statusCode, headers, resp);

		int count;
		try {
			// The count arrives as a string: 3 gives the filled icon and 0 the empty one. A value
			// that is missing or not a number is printed and leaves the icon unchanged.
			count = Integer.valueOf(resp.getString("count"));
			if (count != 0) {
				v.setBackgroundResource(R.drawable.icon_round_cart_filled);
			} else {
				v.setBackgroundResource(R.drawable.icon_commodity_round_cart);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	
	@Override
	protected void showToast(String errorMsg, int errorCode) {
		super.showToast(errorMsg, errorCode);
		v.setBackgroundResource(R.drawable.icon_commodity_round_cart);
	}
}
