/*
 * Loads a saved delivery address into the receiving address form. The reply is parsed into
 * UserOrderAdressInfo and kept in activity.selectedAddress. The consignee, phone and detail fields
 * are then filled, and the region text is built from the province, area and county names. Finally
 * the address is returned to the caller as the activity result and its consignee details are saved
 * in UserPrefs.
 */
package com.quameren.emaintainforseller.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.UserOrderAdressInfo;
import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

class ReceivingAddressLoadHandler extends LoadingResponseHandler {
	
	final CommodityReceivingAddressActivity activity;
	
	ReceivingAddressLoadHandler(CommodityReceivingAddressActivity activity) {
		this.activity = activity;
	}
	
	// ================================================== Override Methods
	@Override
	protected void showToast(String text, int errorCode) {
		super.showToast(text, errorCode);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		// selectedAddress is assigned before the null check, so a failed parse also clears any
		// earlier value.
		activity.selectedAddress = new Gson().fromJson(response.toString(), UserOrderAdressInfo.class);
		if (this.activity.selectedAddress != null) {
			activity.consigneeEdit.setText(this.activity.selectedAddress.getConsigneeName());
			activity.phoneEdit.setText(this.activity.selectedAddress.getMobile());
			// 如果没有所在地区
			if (new StringBuilder(part(this.activity.selectedAddress.getProvinceName())).append(part(this.activity.selectedAddress.getAreaCodeName()))
					.append(part(this.activity.selectedAddress.getCountyName())).toString().equals("")) {
				// When all three parts are null or empty, the placeholder "所在地区" is shown in
				// colour col949DAE. For example, province null, area "" and county null join to
				// "", which takes this branch.
				activity.addressText.setText("所在地区");
				activity.addressText.setTextColor(activity.getResources().getColor(R.color.col949DAE));
			} else {
				// Otherwise the parts are joined with no separator, and part() drops nulls. For
				// example, province "A", area null and county "C" give "AC", drawn in col3F4968.
				activity.addressText.setText(new StringBuilder(part(this.activity.selectedAddress.getProvinceName())).append(part(this.activity.selectedAddress.getAreaCodeName()))
						.append(part(this.activity.selectedAddress.getCountyName())).toString());
				activity.addressText.setTextColor(activity.getResources().getColor(R.color.col3F4968));
			}
			activity.addressInfoEdit.setText(this.activity.selectedAddress.getPostalAddress());

			// The result intent carries the address under the key "userAdressInfo", the same key
			// ReceivingAddressSaveHandler uses.
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("userAdressInfo", this.activity.selectedAddress);
			intent.putExtras(bundle);
			// Consignee name, mobile and postal address are saved to UserPrefs only when the parse
			// produced an address, and before setResult.
			UserPrefs.saveConsignee(this.activity.selectedAddress.getConsigneeName(), this.activity.selectedAddress.getMobile(), this.activity.selectedAddress.getPostalAddress());
			activity.setResult(Activity.RESULT_OK, intent);
		}
	}

	/** A missing address part joins as nothing, not as the text "null". */
	private static String part(String text) {
		return text == null ? "" : text;
	}
}
