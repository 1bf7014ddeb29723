/*
 * Handles a SKU details reply by parsing the JSON into DialogSkuInfo with Gson. It passes the
 * result to the page together with the stock captured when the request was made.
 */
package com.quameren.emaintainforseller.ui.custom;

import com.quameren.emaintainforseller.entity.DialogSkuInfo;
import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

class SkuInfoHandler extends LoadingResponseHandler {
	final CommodityDetailPage page;
	/**
	 * Fixed at construction, so the reply is applied with the stock value from the confirmation.
	 */
	private final int stockCount;

	SkuInfoHandler(CommodityDetailPage page, int stockCount) {
		super();
		this.page = page;
		this.stockCount = stockCount;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		DialogSkuInfo skuInfo = new Gson().fromJson(response.toString(), DialogSkuInfo.class);
		if (skuInfo != null) {
			page.updateSkuInfo(skuInfo, stockCount);
		}
	}

	@Override
	protected void showToast(String info, int duration) {
		super.showToast(info, duration);
	}
}
