/*
 * Gson TypeToken subclass that captures EntityList<RequiredOrder>, so RequirementsListHandler can
 * parse responses into that generic type.
 */
package com.quameren.emaintainforseller.ui.fragment;

import com.quameren.emaintainforseller.entity.EntityList;
import com.quameren.emaintainforseller.entity.RequiredOrder;
import com.google.gson.reflect.TypeToken;

class RequirementsListType extends TypeToken<EntityList<RequiredOrder>>
{
	final RequirementsListHandler parent;

	RequirementsListType(RequirementsListHandler parent)
	{
		this.parent = parent;
	}
}
