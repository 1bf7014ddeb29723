/*
 * Captures the generic type EntityList<CommodityFilterInfo> so that Gson can decode a typed
 * commodity list. The stored handler is not read in this class.
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.entity.CommodityFilterInfo;
import com.quameren.emaintainforseller.entity.EntityList;
import com.google.gson.reflect.TypeToken;

class CommodityListTypeToken extends TypeToken<EntityList<CommodityFilterInfo>> {

	final CommodityListResponseHandler handler;

	CommodityListTypeToken(CommodityListResponseHandler handler) {
		super();
		this.handler = handler;
	}
}
