/*
 * Turns a JSON array of recommended services into spinner data for RecommendServiceActivity. Gson
 * parses the list through RecommendListTypeToken, the first service's level becomes the selected
 * position, and a placeholder entry is put in front. For request level 0, the list fills the root
 * spinner through a new adapter and the activity's selection listener. For any other level, the
 * list goes to addSpinnerRow.
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.RecommendService;
import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.quameren.emaintainforseller.ui.adapter.RecommendServiceAdapter;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

class RecommendListHandler extends LoadingResponseHandler {

    final RecommendServiceActivity activity;
    /**
     * Level the request was made for: 0 means the root spinner, and any other value adds a row.
     */
    private final int requestLevel;

    RecommendListHandler(RecommendServiceActivity activity, int requestLevel) {
        this.activity = activity;
        this.requestLevel = requestLevel;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        super.onSuccess(statusCode, headers, response);
        String json = response.toString();
        Type listType = new RecommendListTypeToken(this).getType();
        Gson gson = new Gson();
        List<RecommendService> serviceList = gson.fromJson(json, listType);
        // A null or empty list leaves the spinners untouched and adds no placeholder.
        if (serviceList == null || serviceList.size() == 0) {
            return;
        }
        RecommendService mainService = serviceList.get(0);
        // Read before the placeholder is inserted, then used as an index into the list that starts
        // with the placeholder. For example, level 2 selects index 2, which is the second server
        // item.
        int selectedPosition = mainService.getLevel();
        // The placeholder gets only a name and no service id here, so RecommendSpinnerListener
        // sends no request when it is chosen.
        RecommendService dummy = new RecommendService();
        dummy.setServiceName("--请选择--");
        serviceList.add(0, dummy);
        if (requestLevel == 0) {
            RecommendServiceAdapter adapter = new RecommendServiceAdapter(activity,
                    R.layout.sp_item_recmd, serviceList);
            adapter.setSelectedPosition(selectedPosition);
            activity.rootSpinner.setAdapter(adapter);
            activity.rootSpinner.setOnItemSelectedListener(activity.itemSelectedListener);
        } else {
            activity.addSpinnerRow(selectedPosition, serviceList);
        }
    }

    @Override
    protected void showToast(String message, int statusCode) {
        super.showToast(message, statusCode);
    }
}
