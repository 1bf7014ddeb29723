/*
 * Subclasses TypeToken so that getType() yields List<BranchShop>, which lets Gson parse a JSON
 * array into branch shops.
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.entity.BranchShop;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class BranchShopListTypeToken extends TypeToken<List<BranchShop>> {

    final BranchShopListHandler branchShopListHandler;

    BranchShopListTypeToken(BranchShopListHandler branchShopListHandler) {
        this.branchShopListHandler = branchShopListHandler;
    }
}
