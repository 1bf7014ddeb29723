/*
 * Captures the generic type ArrayList<CommodityOffLineInfo> for Gson. The stored handler is not
 * read in this class.
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.entity.CommodityOffLineInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class OffLineListTypeToken extends TypeToken<ArrayList<CommodityOffLineInfo>> {

	final OffLineListResponseHandler handler;

	OffLineListTypeToken(OffLineListResponseHandler handler) {
		super();
		this.handler = handler;
	}
}
