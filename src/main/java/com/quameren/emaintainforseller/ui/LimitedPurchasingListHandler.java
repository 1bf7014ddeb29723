/*
 * Handles a page of limited purchasing items for the pay results screen. The reply is parsed with
 * Gson into an EntityList through LimitedPurchasingListTypeToken. An empty page shows a tip and
 * hides successLayout2. Otherwise the first page replaces the list and later pages are appended,
 * then load-more follows hasNextPage. The empty, filled and error paths all clear
 * activity.loading.
 */
package com.quameren.emaintainforseller.ui;

import android.view.View;

import com.quameren.emaintainforseller.entity.EntityList;
import com.quameren.emaintainforseller.entity.LimitedPurchasingInfo;
import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.apache.http.Header;
import org.json.JSONObject;

class LimitedPurchasingListHandler extends LoadingResponseHandler {
	
	final CommodityPayResultsActivity activity;
	
	LimitedPurchasingListHandler(CommodityPayResultsActivity activity) {
		this.activity = activity;
	}
	
	// ================================================== Override Methods
	@Override
	protected void showToast(String text,int errorCode){
		super.showToast(text, errorCode);
		// On error the activity shows its retry state, and the loading dialog is dismissed here.
		this.activity.setErrorRetry();
		this.dismissDialog();
		this.activity.loading = false;
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers,JSONObject response) {
		super.onSuccess(statusCode, headers,response);
		
		// The TypeToken subclass keeps the generic element type, which a class literal would lose
		// to erasure.
		Type type = new LimitedPurchasingListTypeToken(this).getType();
		EntityList<LimitedPurchasingInfo> data = new Gson().fromJson(response.toString(), type);
		
		// An empty page hides the list and shows the tip text; loading is cleared on both paths.
		if(data.getItems().size() == 0){
			activity.loading = false;
			activity.showPageState(0);
			activity.setBackgroundImageVisible(false);
			activity.setTipText("暂无推荐商品");
			activity.successLayout2.setVisibility(View.GONE);
		}else{
			activity.successLayout2.setVisibility(View.VISIBLE);
			if(activity.isFirstPage(data)){
				activity.handleResult(data);
			}else{
				activity.appendItems(data);
			}
			// onLoadComplete runs after the items are in the adapter, and loading is cleared last.
			activity.onLoadComplete(data, activity.adapter);
			activity.setCanLoadMore(activity.hasNextPage());
			activity.loading = false;
		}
	}
}
