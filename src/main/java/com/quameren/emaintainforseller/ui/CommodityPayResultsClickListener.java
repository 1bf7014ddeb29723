/*
 * Handles taps on the pay results screen. Back and pay-later close it, my orders opens the order
 * list with argument "0" and closes this screen, and repay asks the activity to refresh the order
 * status.
 */
package com.quameren.emaintainforseller.ui;

import android.view.View;

import com.quameren.emaintainforseller.R;

class CommodityPayResultsClickListener implements View.OnClickListener {

	final CommodityPayResultsActivity activity;

	CommodityPayResultsClickListener(CommodityPayResultsActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.commodity_pay_back:
			activity.finish();
			break;
		case R.id.commodity_pay_to_my_order:
			CommodityMyOrdersActivity.start(activity, "0");
			activity.finish();
			break;
			// 稍后支付
		case R.id.commodity_pay_fail_later_pay:
			activity.finish();
			break;
			// 重新支付
		case R.id.commodity_pay_fail_repay:
			// This screen is not finished here; PayResultOrderStatusHandler decides whether to
			// move on to payment.
			activity.refreshOrderStatus();
			break;

		default:
			break;
		}
	}

}
