/*
 * Handles the delivery and payment choice screen. The two payment rows toggle their check icons
 * and set the activity's payment text. The delivery row turns on its icon and sets the delivery
 * text. Both exit paths return the choice to the caller with RESULT_OK. Back returns the values
 * saved earlier in UserPrefs, while the save button persists the current on-screen choice and
 * returns it.
 */
package com.quameren.emaintainforseller.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.store.UserPrefs;

class DistributionPayClickListener implements View.OnClickListener {

	final CommodityDistributionAndPayActivity activity;
	
	DistributionPayClickListener(CommodityDistributionAndPayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commodity_pay_back:   //返回
			Intent intent = new Intent();
			// Back returns the stored values, so taps on this screen that were not saved are
			// dropped.
			intent.putExtra("payType", UserPrefs.getPayType());
			intent.putExtra("dispatchingType", UserPrefs.getDispatchingType());
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		break;
		case R.id.commodity_fill_orders_online_pay_lay:   //在线支付
			activity.onlinePayIcon.setVisibility(View.VISIBLE);
			activity.cashIcon.setVisibility(View.GONE);
			activity.onlinePayText = "在线支付";
		break;
		case R.id.cash_on_elivery_lay:     //货到付款
			activity.onlinePayIcon.setVisibility(View.GONE);
			activity.cashIcon.setVisibility(View.VISIBLE);
			activity.onlinePayText = "货到付款";
		break;
		case R.id.distribution_way_lay:   //配送方式
			activity.distributionIcon.setVisibility(View.VISIBLE);
			// This row only turns its icon on and sets the one delivery text; nothing here turns
			// it off.
			activity.distributionText = "养车宝配送";
			
		break;
		case R.id.distribution_and_pay_but:  //保存选择的支付方式和物流详细信息
			Intent intent2 = new Intent();
			intent2.putExtra("payType", activity.onlinePayText);
			intent2.putExtra("dispatchingType", activity.distributionText);
			// The choice is saved before finishing, so a later back press on this screen returns
			// this same choice.
			UserPrefs.savePaymentType(activity.onlinePayText, activity.distributionText);
			activity.setResult(Activity.RESULT_OK, intent2);
			activity.finish();
		break;
		default:
			break;
		}
	}
}
