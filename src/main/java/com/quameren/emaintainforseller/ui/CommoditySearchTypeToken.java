/*
 * Captures EntityList<CommoditySearch> as a runtime Type so Gson can parse one page of search
 * results.
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.entity.CommoditySearch;
import com.quameren.emaintainforseller.entity.EntityList;
import com.google.gson.reflect.TypeToken;

class CommoditySearchTypeToken extends TypeToken<EntityList<CommoditySearch>> {
}
