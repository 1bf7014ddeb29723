/*
 * Parses the branch shop list from the server into HomeActivity's shops field, offers a shop
 * picker when there is more than one shop, and then selects the first shop. The picker button is
 * visible only while the current fragment is the ID-code or order page, or while no fragment is
 * open yet, which counts as the ID-code page.
 */
package com.quameren.emaintainforseller.ui;

import android.view.View;

import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONArray;

class BranchShopListHandler extends LoadingResponseHandler {

    final HomeActivity homeActivity;

    BranchShopListHandler(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        Gson gson = new Gson();
        // The type token carries List<BranchShop> so that Gson builds a typed list; a null or
        // empty result changes nothing besides the shops field.
        homeActivity.shops = gson.fromJson(response.toString(), new BranchShopListTypeToken(BranchShopListHandler.this).getType());
        if (homeActivity.shops == null || homeActivity.shops.size() == 0) {
        } else {
            if (homeActivity.shops.size() > 1) { // 有分店，创建下拉，确定当前分店
                homeActivity.dropDownView.setShops(homeActivity.shops, homeActivity.shops.get(0));
                // With no fragment open yet, the flag defaults to the ID-code page, so the picker
                // starts visible.
                String flag = homeActivity.currentFragment == null
                        ? "ID_CODE_FRAGMENT_FLAG"
                        : homeActivity.currentFragment.getFlag();
                if ("ID_CODE_FRAGMENT_FLAG".equals(flag)
                        || "ORDER_FRAGMENT_FLAG".equals(flag)) {
                    homeActivity.otherShopsView.setVisibility(View.VISIBLE);
                } else {
                    homeActivity.otherShopsView.setVisibility(View.GONE);
                }
            } else {
                homeActivity.otherShopsView.setVisibility(View.GONE);
            }
            // Selected once the picker's visibility is set, as that decides whether the title shows the shop.
            homeActivity.selectShop(homeActivity.shops.get(0));
        }
    }

    @Override
    protected void showToast(String msg, int statusCode) {
        super.showToast(msg, statusCode);
    }
}
