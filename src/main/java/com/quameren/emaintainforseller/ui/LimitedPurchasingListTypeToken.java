/*
 * Captures the generic type EntityList<LimitedPurchasingInfo> for Gson. The handler passed in is
 * kept in listHandler and plays no part in the type lookup.
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.entity.EntityList;
import com.quameren.emaintainforseller.entity.LimitedPurchasingInfo;
import com.google.gson.reflect.TypeToken;

class LimitedPurchasingListTypeToken extends TypeToken<EntityList<LimitedPurchasingInfo>> {
	
	final LimitedPurchasingListHandler listHandler;
	
	LimitedPurchasingListTypeToken(LimitedPurchasingListHandler handler) {
		this.listHandler = handler;
	}

}
