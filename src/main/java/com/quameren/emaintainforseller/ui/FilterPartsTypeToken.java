/*
 * Captures the generic type ArrayList<FilterPartsInfo> for Gson. The stored handler is not read in
 * this class.
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.entity.FilterPartsInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class FilterPartsTypeToken extends TypeToken<ArrayList<FilterPartsInfo>> {

	final FilterPartsResponseHandler handler;

	FilterPartsTypeToken(FilterPartsResponseHandler handler) {
		super();
		this.handler = handler;
	}
}
