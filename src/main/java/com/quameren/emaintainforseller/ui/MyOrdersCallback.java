/*
 * Connects the order adapter's events to the my-orders screen. Refresh, payment success and cancel
 * each reload the orders from offset 0. A message event opens the detail screen for the given
 * order id.
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.ui.adapter.CommodityOrderCallback;

class MyOrdersCallback implements CommodityOrderCallback {

	final CommodityMyOrdersActivity activity;

	MyOrdersCallback(CommodityMyOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		this.activity.loadOrders(0);
	}

	@Override
	public void onMessage(String orderId) {
		CommodityOrderDetailsActivity.start(this.activity, orderId);
	}

	@Override
	public void onPaySuccess() {
		this.activity.loadOrders(0);
	}

	@Override
	public void onCancel() {
		this.activity.loadOrders(0);
	}
}
