/*
 * Turns the address JSON into a UserOrderAdressInfo and shows it in the consignee area of the
 * order-filling screen. The base success handling runs first. The delivery address id is then
 * saved to UserPrefs before any view changes. The address line, the name label and the phone line
 * are each set from their own field, so one empty field does not hide the others.
 */
package com.quameren.emaintainforseller.ui;

import android.text.TextUtils;
import android.view.View;

import com.quameren.emaintainforseller.entity.UserOrderAdressInfo;
import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

class AddressResponseHandler extends LoadingResponseHandler {

	final CommodityFillOrdersActivity activity;

	AddressResponseHandler(CommodityFillOrdersActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
		super.onSuccess(statusCode, headers, json);
		// If Gson returns null, nothing is stored and no view is touched.
		UserOrderAdressInfo adress = new Gson().fromJson(json.toString(), UserOrderAdressInfo.class);
		if(adress!=null) {
			UserPrefs.setDeliveryAddressId(adress.getDeliveryAddressId());

			// Parts are joined with no separator. A null part is appended as nothing, so the
			// string is empty when every part is empty or missing.
			String fullAddress = new StringBuilder()
					.append(part(adress.getProvinceName()))
					.append(part(adress.getAreaCodeName()))
					.append(part(adress.getCountyName()))
					.append(part(adress.getPostalAddress())).toString();
			// An empty joined address hides both the map icon and the address text. Otherwise both
			// are shown with the joined text.
			if(TextUtils.isEmpty(fullAddress)){
				activity.consigneeMapIcon.setVisibility(View.GONE);
				activity.consigneeAddress.setVisibility(View.GONE);

			}else{
				activity.consigneeMapIcon.setVisibility(View.VISIBLE);
				activity.consigneeAddress.setVisibility(View.VISIBLE);
				activity.consigneeAddress.setText(fullAddress);
			}


			// With no consignee name, the label shows a fixed prompt at size 15. A real name is
			// shown at size 14.
			if(TextUtils.isEmpty(adress.getConsigneeName())){
				activity.consigneeInfo.setTextSize(15);
				activity.consigneeInfo.setText("填写收货信息");
			}else{
				activity.consigneeInfo.setText(adress.getConsigneeName() );
				activity.consigneeInfo.setTextSize(14);
			}

			// An empty mobile number hides the phone line, so no stale or blank number stays on
			// screen.
			if(TextUtils.isEmpty(adress.getMobile())){
				activity.consigneePhone.setVisibility(View.GONE);
			}else{
				activity.consigneePhone.setVisibility(View.VISIBLE);
				activity.consigneePhone.setText(adress.getMobile());
			}




		}
	}

	@Override
	protected void showToast(String message, int statusCode) {
		super.showToast(message, statusCode);
	}

	/** A missing address part joins as nothing, not as the text "null". */
	private static String part(String text) {
		return text == null ? "" : text;
	}
}
