/*
 * Captures EntityList<CommodityShoppingCartInfo> as a runtime Type so Gson can parse one page of
 * cart items.
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.entity.CommodityShoppingCartInfo;
import com.quameren.emaintainforseller.entity.EntityList;
import com.google.gson.reflect.TypeToken;

class CommodityShoppingCartTypeToken extends
        TypeToken<EntityList<CommodityShoppingCartInfo>> {
}
