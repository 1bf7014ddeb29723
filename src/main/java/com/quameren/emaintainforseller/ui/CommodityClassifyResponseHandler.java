/*
 * Turns the classification JSON array into a list of CommodityClassity, using Gson and a TypeToken
 * subclass. It then fills the owning layout's list, or shows the empty view with a tip. Failures
 * that arrive through showToast keep the base toast and also switch the layout to its error view,
 * which offers a retry.
 */
package com.quameren.emaintainforseller.ui;

import android.app.Activity;
import android.view.View;

import com.quameren.emaintainforseller.entity.CommodityClassity;
import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

class CommodityClassifyResponseHandler extends LoadingResponseHandler {

	final CommodityClassifyLayout owner;
	
	CommodityClassifyResponseHandler(CommodityClassifyLayout owner,
			Activity activity) {
		super(activity);
		this.owner = owner;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
		super.onSuccess(statusCode, headers, response);
		Gson gson = new Gson();
		Type type = new CommodityClassifyTypeToken(this).getType(); 
		// An empty array parses to an empty list that is not null, so it takes the data branch and
		// shows an empty list rather than the no-data tip.
		List<CommodityClassity> classitys = gson.fromJson(response.toString(), type);
		if(classitys!=null){
			owner.showClassifies(classitys);
			owner.comm_nodata_root.setVisibility(View.GONE);
			owner.loaderr_lay.setVisibility(View.GONE);
		}else{
			owner.loaderr_lay.setVisibility(View.GONE);
			owner.comm_nodata_root.setVisibility(View.VISIBLE);
			owner.comm_nodata_tip.setText("该分类暂无商品,请选择其他商品分类");
		}
	}
	
	@Override
	protected void showToast(String description, int code) {
		super.showToast(description, code);
		// The error view is shown after the base toast, so every reported failure also offers a
		// retry.
		owner.showError();
	}
}
