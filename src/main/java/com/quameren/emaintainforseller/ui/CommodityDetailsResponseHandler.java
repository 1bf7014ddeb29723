/*
 * Parses the commodity details JSON object into a CommodityDetailsInfo with Gson and stores it on
 * the activity, where other listeners read it. When data is present it hides the empty and error
 * views, shows the content, and hands the info to the top view. It also registers the activity's
 * scroll-bottom listener and shows the bottom bar. Failures that arrive through showToast go to
 * the activity's showLoadError instead of a toast.
 */
package com.quameren.emaintainforseller.ui;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.quameren.emaintainforseller.entity.CommodityDetailsInfo;
import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

class CommodityDetailsResponseHandler extends LoadingResponseHandler {

	final CommodityDetailsActivity activity;
	
	CommodityDetailsResponseHandler(CommodityDetailsActivity activity, Activity hostActivity) {
        super(hostActivity);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		Gson gson = new Gson();
		// The parsed object is stored on the activity before any view work, so later callbacks
		// such as the description loader read this same instance.
		activity.commodityInfo = gson.fromJson(response.toString(), CommodityDetailsInfo.class);
		
		Log.e("tp", "++++++++++++++++++"+activity.commodityInfo.getDescriptionUrl());
        if(activity.commodityInfo!=null){
        	activity.emptyLayout.setVisibility(View.GONE);
			activity.errorLayout.setVisibility(View.GONE);
			activity.layoutContainer.setVisibility(View.VISIBLE);
        	
        	activity.topView.setCommodityInfo(activity.commodityInfo);
        	activity.topView.setScrollBottomListener(activity.layoutListener);
        	activity.bottomLayout.setVisibility(View.VISIBLE);
        }else{
        	activity.layoutContainer.setVisibility(View.GONE);
        	activity.emptyLayout.setVisibility(View.VISIBLE);
        	activity.errorLayout.setVisibility(View.GONE);
        }
	}
	
	@Override
	protected void showToast(String description, int code) {
		// Does not call super, so the activity's own error display replaces the base toast.
		activity.showLoadError(description);
	}

}
