/*
 * Handles taps on the receiving address screen. Back closes it, the area row opens
 * CommoditySelectAddressActivity for a result with request code 1, and the save button calls
 * saveAddress on the activity.
 */
package com.quameren.emaintainforseller.ui;

import android.content.Intent;
import android.view.View;

import com.quameren.emaintainforseller.R;

class ReceivingAddressClickListener implements View.OnClickListener {

	final CommodityReceivingAddressActivity activity;

	ReceivingAddressClickListener(CommodityReceivingAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commodity_receiving_address_back:
			activity.finish();
			break;
			// 所在地区
		case R.id.area_consignee_lay:
			Intent intent = new Intent(activity, CommoditySelectAddressActivity.class);
			activity.startActivityForResult(intent, 1);
			break;
		case R.id.receiving_address_but:
			activity.saveAddress();
			break;
		default:
			break;
		}
	}
}
