/*
 * Final step of the address picker: tapping a county passes its id, the full address and the
 * county name to the activity's returnResult.
 */
package com.quameren.emaintainforseller.ui;

import android.view.View;
import android.widget.AdapterView;

class CountyItemClickListener implements AdapterView.OnItemClickListener {
    final CommoditySelectAddressActivity activity;

    CountyItemClickListener(CommoditySelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String countiesId = activity.countiesAdapter.getItems().get(position).getCountyId();

        String countiesName = activity.countiesAdapter.getItems().get(position).getCountyName();
        // The province and city names come from earlier taps and are joined without a separator,
        // so "A", "B" and "C" give "ABC"; a name that was never set appears as "null".
        String address = activity.provinceName + activity.areasName + countiesName;

        activity.returnResult(countiesId, address, countiesName);
    }
}
