/*
 * Parses the order details reply with Gson into a CommodityOrderDetail. The result is stored in
 * activity.orderDetail, where the details click listeners and the status check read it, and is
 * then used to fill the screen.
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.entity.CommodityOrderDetail;
import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

class OrderDetailsLoadHandler extends LoadingResponseHandler {
	
	final CommodityOrderDetailsActivity activity;

	OrderDetailsLoadHandler(CommodityOrderDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected void showToast(String text,int errorCode){
		super.showToast(text, errorCode);
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers,JSONObject response) {
		super.onSuccess(statusCode, headers,response);		
		activity.orderDetail = new Gson().fromJson(response.toString(), CommodityOrderDetail.class);
		
		// The field is assigned even if the parse gives null, but only a non-null detail is drawn.
		if(this.activity.orderDetail != null){
			activity.fillOrderDetail(activity.orderDetail);
		}
		
	}
}
