/*
 * Turns the area-tree response, a JSON array, into the address picker's province list. On success
 * the array is parsed with Gson into AllAreasInfo objects, stored on the activity and handed to
 * its province display.
 */
package com.quameren.emaintainforseller.ui;

import android.app.Activity;

import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.apache.http.Header;
import org.json.JSONArray;

class AllAreasResponseHandler extends LoadingResponseHandler {
    final CommoditySelectAddressActivity activity;

    AllAreasResponseHandler(CommoditySelectAddressActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        super.onSuccess(statusCode, headers, response);
        // The token subclass keeps the full ArrayList<AllAreasInfo> type at runtime, which Gson
        // needs in order to build typed elements.
        Type type = new AllAreasTypeToken().getType();
        Gson gson = new Gson();
        activity.provinces = gson.fromJson(response.toString(), type);
        activity.showProvinces(activity.provinces);
    }
}
