/*
 * Handles the save address reply. A result of "1" stores the returned deliveryAddressId in
 * UserPrefs and returns activity.address to the caller under "userAdressInfo" with RESULT_OK when
 * it is set, then closes the screen. Any other result keeps the screen open.
 */
package com.quameren.emaintainforseller.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.quameren.emaintainforseller.store.UserPrefs;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ReceivingAddressSaveHandler extends LoadingResponseHandler {
	
	final CommodityReceivingAddressActivity activity;
	
	ReceivingAddressSaveHandler(CommodityReceivingAddressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected void showToast(String text,int errorCode){
		super.showToast(text, errorCode);
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers,JSONObject response) {
		super.onSuccess(statusCode, headers,response);
		
		try {
			if("1".equals(response.getString("result"))){
				// If deliveryAddressId is absent, getString throws here, so neither the result nor
				// finish happens and the error is only logged.
				UserPrefs.setDeliveryAddressId(response.getString("deliveryAddressId"));
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// With no address, no result is set, but the screen still finishes.
				if (activity.address != null) {
					bundle.putSerializable("userAdressInfo", this.activity.address);
					intent.putExtras(bundle);
					activity.setResult(Activity.RESULT_OK, intent);
				}
				activity.finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
