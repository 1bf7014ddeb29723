/*
 * Subclassing TypeToken records ArrayList<CommodityClassity> as the full generic type. getType
 * returns it so Gson can build a typed list from the classification array.
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.entity.CommodityClassity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class CommodityClassifyTypeToken extends TypeToken<ArrayList<CommodityClassity>> {

	final CommodityClassifyResponseHandler handler;
	
	CommodityClassifyTypeToken(CommodityClassifyResponseHandler handler) {
		super();
		this.handler = handler;
	}

}
