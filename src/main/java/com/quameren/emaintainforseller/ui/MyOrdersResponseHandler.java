/*
 * Handles one page of the user's orders. The JSON is decoded through MyOrdersTypeToken. An empty
 * page shows the page state with a no-orders tip. Otherwise the page replaces or extends the list
 * and the load-more state is updated. The loading flag is cleared on every path, including
 * failure.
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.entity.EntityList;
import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.apache.http.Header;
import org.json.JSONObject;

class MyOrdersResponseHandler extends LoadingResponseHandler {

	final CommodityMyOrdersActivity activity;

	MyOrdersResponseHandler(CommodityMyOrdersActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
		// Only the dialog is dismissed here. The base onSuccess is not called.
		this.dismissDialog();
		Gson gson = new Gson();
		Type type = (new MyOrdersTypeToken(this)).getType();
		EntityList orders = gson.fromJson(json.toString(), type);
		if (orders.getItems().size() == 0) { //暂无订单 提示界面
			// Page state 0 is passed together with the no-orders tip text.
			this.activity.showPageState(0);
			this.activity.setTipText("暂无订单");
			this.activity.loading = false;
		} else {
			// A first page replaces the adapter contents, and any other page is appended.
			// onLoadComplete and setCanLoadMore then run for both cases.
			if (this.activity.isFirstPage(orders)) {
				this.activity.handleResult(orders);
			} else {
				this.activity.appendItems(orders);
			}

			this.activity.onLoadComplete(orders, this.activity.adapter);
			this.activity.setCanLoadMore(this.activity.hasNextPage());

			this.activity.loading = false;
		}

	}

	@Override
	protected void showToast(String message, int statusCode) {
		// The base toast is skipped. The screen shows its retry state and the dialog is dismissed.
		activity.setErrorRetry();
		dismissDialog();
		activity.loading = false;
	}
}
