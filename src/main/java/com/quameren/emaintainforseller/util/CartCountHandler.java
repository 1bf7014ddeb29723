package com.quameren.emaintainforseller.util;

import android.widget.ImageView;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.net.LoadingResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class CartCountHandler extends LoadingResponseHandler {

	CartCountHandler(ImageView v) {
		this.v = v;
	}

	private final ImageView v;

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject resp) {
		super.onSuccess(statusCode, headers, resp);
		int count;
		try {
			count = Integer.valueOf(resp.getString("count"));
			// A non-zero count shows the filled icon and zero shows icon_cart. A count that is not
			// a number leaves the icon unchanged.
			if (count != 0) {
				v.setBackgroundResource(R.drawable.icon_cart_filled);
			} else {
				v.setBackgroundResource(R.drawable.icon_cart);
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
		// On error the icon falls back to the same icon used for a count of zero.
		v.setBackgroundResource(R.drawable.icon_cart);
	}
}
