/*
 * Decodes the filter-parts JSON array into an ArrayList<FilterPartsInfo> and stores it in the
 * activity's filterParts. The filter button reads that field later. Until this handler succeeds,
 * the field keeps its previous value.
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.apache.http.Header;
import org.json.JSONArray;

class FilterPartsResponseHandler extends LoadingResponseHandler {

	final CommodityFilterActivity activity;

	FilterPartsResponseHandler(CommodityFilterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONArray array) {
		super.onSuccess(statusCode, headers, array);
		Type type = (new FilterPartsTypeToken(this)).getType();
		this.activity.filterParts = (new Gson()).fromJson(array.toString(), type);
	}
}
