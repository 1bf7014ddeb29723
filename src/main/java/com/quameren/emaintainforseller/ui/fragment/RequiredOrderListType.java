/*
 * Gson TypeToken subclass that captures the generic type EntityList<RequiredOrder>, so
 * LootCountHandler can parse a response into it.
 */
package com.quameren.emaintainforseller.ui.fragment;

import com.quameren.emaintainforseller.entity.EntityList;
import com.quameren.emaintainforseller.entity.RequiredOrder;
import com.google.gson.reflect.TypeToken;

class RequiredOrderListType extends TypeToken<EntityList<RequiredOrder>>
{
	final LootCountHandler parent;

	RequiredOrderListType(LootCountHandler parent)
	{
		this.parent = parent;
	}
}
