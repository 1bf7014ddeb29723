/*
 * Captures the generic type EntityList<UserorderList> for Gson. The stored handler is not read in
 * this class.
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.entity.EntityList;
import com.quameren.emaintainforseller.entity.UserorderList;
import com.google.gson.reflect.TypeToken;

class MyOrdersTypeToken extends TypeToken<EntityList<UserorderList>> {

	final MyOrdersResponseHandler handler;

	MyOrdersTypeToken(MyOrdersResponseHandler handler) {
		super();
		this.handler = handler;
	}
}
