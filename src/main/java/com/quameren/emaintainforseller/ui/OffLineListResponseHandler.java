/*
 * Decodes the JSON array of offline accounts into an ArrayList<CommodityOffLineInfo> through
 * OffLineListTypeToken. It then shows either the list with the submit area, or the empty layout.
 * Failures go to the base toast unchanged.
 */
package com.quameren.emaintainforseller.ui;

import android.view.View;

import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

class OffLineListResponseHandler extends LoadingResponseHandler {

	final CommodityOffLineActivity activity;

	OffLineListResponseHandler(CommodityOffLineActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONArray array) {
		super.onSuccess(statusCode, headers, array);
		Type type = (new OffLineListTypeToken(this)).getType();
		List list = (new Gson()).fromJson(array.toString(),type);
		// A non-empty list is given to the activity and the list and submit layouts are shown,
		// with the empty layout hidden. An empty list reverses all three, so a stale list is not
		// left visible.
		if(list.size()>0) {
			this.activity.showInfoList(list);
			this.activity.listLayout.setVisibility(View.VISIBLE);
			this.activity.submitLayout.setVisibility(View.VISIBLE);
			this.activity.emptyLayout.setVisibility(View.GONE);
		} else {
			this.activity.listLayout.setVisibility(View.GONE);
			this.activity.submitLayout.setVisibility(View.GONE);
			this.activity.emptyLayout.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void showToast(String message, int statusCode) {
		super.showToast(message, statusCode);
	}
}
