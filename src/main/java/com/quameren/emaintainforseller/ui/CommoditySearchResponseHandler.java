/*
 * Handles one page of product-search results. The JSON is parsed into an EntityList; an empty page
 * shows a no-goods tip, and a filled page either replaces or extends the list before the paging
 * state is updated. Errors arrive through showToast and switch the list into retry mode without
 * calling the base handling.
 */
package com.quameren.emaintainforseller.ui;

import android.view.View;

import com.quameren.emaintainforseller.entity.CommoditySearch;
import com.quameren.emaintainforseller.entity.EntityList;
import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

class CommoditySearchResponseHandler extends LoadingResponseHandler {
    final CommoditySearchActivity activity;

    CommoditySearchResponseHandler(CommoditySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        dismissDialog();
        Gson gson = new Gson();
        EntityList<CommoditySearch> entityList = gson.fromJson(response.toString(),
                new CommoditySearchTypeToken().getType());
        // Every branch here and in showToast clears activity.loading, so a later page or a retry
        // can be requested.
        if (entityList.getItems().size() == 0) {
            activity.showTip("抱歉，暂无相关商品");
            activity.loading = false;
        } else {
            activity.pullListView.setVisibility(View.VISIBLE);
            if (activity.isFirstPage(entityList)) {
                activity.handleResult(entityList);
            } else {
                activity.appendItems(entityList);
            }
            activity.onLoadComplete(entityList, activity.adapter);
            // Load-more stays enabled only while the activity reports another page.
            activity.setCanLoadMore(activity.hasNextPage());
            activity.loading = false;
        }
    }

    @Override
    protected void showToast(String message, int statusCode) {
        // setErrorRetry is skipped while the list view has not been created.
        if (activity.pullListView != null) {
            activity.setErrorRetry();
        }
        dismissDialog();
        activity.loading = false;
    }
}
