/*
 * Captures ArrayList<AllAreasInfo> as a runtime Type so Gson can build a typed list of areas.
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.entity.AllAreasInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class AllAreasTypeToken extends TypeToken<ArrayList<AllAreasInfo>> {
}
