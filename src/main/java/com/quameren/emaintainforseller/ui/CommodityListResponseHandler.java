/*
 * Handles one page of commodities for the filter screen. The JSON is decoded into an EntityList
 * through CommodityListTypeToken. An empty page shows a tip. A non-empty page either replaces the
 * list (first page) or is appended to it, and then the load-more state is updated. Every path,
 * including failure, clears the activity's loading flag, so that a later load can start.
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.entity.EntityList;
import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.apache.http.Header;
import org.json.JSONObject;

class CommodityListResponseHandler extends LoadingResponseHandler {

	final CommodityFilterActivity activity;
	private final boolean filtered;

	CommodityListResponseHandler(CommodityFilterActivity activity, boolean filtered) {
		super();
		this.activity = activity;
		this.filtered = filtered;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
		// Only the dialog is dismissed here. The base onSuccess is not called.
		dismissDialog();
		Gson gson = new Gson();
		Type type = (new CommodityListTypeToken(this)).getType();
		EntityList commodities = gson.fromJson(json.toString(), type);
		if (commodities.getItems().size() == 0) {
			// The filtered flag given at construction picks the tip: a no-match message for
			// filtered searches, or an empty-category message otherwise.
			if (this.filtered) {
				this.activity.showEmptyTip("抱歉，没有找到符合条件的商品");
			} else {
				this.activity.showEmptyTip("该分类暂无商品,请选择其他商品分类");
			}

			this.activity.loading = false;
		} else {
			// The activity decides from the returned list whether this is the first page. A first
			// page replaces the adapter contents, and later pages are added after it.
			if (this.activity.isFirstPage(commodities)) {
				this.activity.handleResult(commodities);
			} else {
				this.activity.appendItems(commodities);
			}

			this.activity.onLoadComplete(commodities, this.activity.adapter);
			this.activity.setCanLoadMore(this.activity.hasNextPage());
			this.activity.loading = false;
		}

	}

	@Override
	protected void showToast(String message, int statusCode) {
		// The base toast is not called. The screen shows its retry state instead.
		this.activity.setErrorRetry();
		dismissDialog();
		this.activity.loading = false;
	}
}
