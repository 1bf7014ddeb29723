/*
 * Handles one page of the cart list. The JSON is parsed into an EntityList. An empty page shows
 * the empty-cart view and hides the delete button. A filled page shows the cart, replaces or
 * extends the rows and updates paging. Errors arrive through showToast and switch the list to
 * retry mode without calling the base handling.
 */
package com.quameren.emaintainforseller.ui;

import android.view.View;

import com.quameren.emaintainforseller.entity.CommodityShoppingCartInfo;
import com.quameren.emaintainforseller.entity.EntityList;
import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

class CommodityShoppingCartResponseHandler extends LoadingResponseHandler {
    final CommodityShoppingCartActivity activity;

    CommodityShoppingCartResponseHandler(CommodityShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        dismissDialog();
        Gson gson = new Gson();
        EntityList<CommodityShoppingCartInfo> entityList = gson.fromJson(response.toString(),
                new CommodityShoppingCartTypeToken().getType());
        // An empty page ends the load as well, so the list can be loaded again.
        if (entityList.getItems().size() == 0) {
            activity.showEmptyCart();

            activity.deleteView.setVisibility(View.GONE);
            activity.loading = false;
        } else {
            activity.deleteView.setVisibility(View.VISIBLE);
            activity.showCartLayout();
            // The first page replaces the rows and later pages are appended; load-more stays on
            // only while the activity reports another page.
            if (activity.isFirstPage(entityList)) {
                activity.handleResult(entityList);
            } else {
                activity.appendItems(entityList);
            }
            activity.onLoadComplete(entityList, activity.adapter);
            activity.setCanLoadMore(activity.hasNextPage());
            activity.loading = false;
        }
    }

    @Override
    protected void showToast(String message, int statusCode) {
        // loading is cleared here too, so a retry can start.
        activity.setErrorRetry();
        dismissDialog();
        activity.loading = false;
    }
}
