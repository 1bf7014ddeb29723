/*
 * Reacts to a shop picked in the drop-down: it makes that shop current, forces the open fragment
 * to reload, calls refreshFragments and then closes the drop-down.
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.entity.BranchShop;
import com.quameren.emaintainforseller.ui.userdefined.ShopSelectListener;

class BranchShopPickHandler implements ShopSelectListener{

    final HomeActivity homeActivity;

    BranchShopPickHandler(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onShopSelected(BranchShop shop) {
        homeActivity.selectShop(shop);
        // No fragment may be open yet, hence the null check.
        if (homeActivity.currentFragment != null) {
            homeActivity.currentFragment.forceReload();
        }
        homeActivity.refreshFragments();
        homeActivity.dismissDropDown();
    }
}
