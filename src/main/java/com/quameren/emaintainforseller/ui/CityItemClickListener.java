/*
 * Second step of the address picker: tapping a city records its code and name on the activity,
 * shows the city label and lists that city's counties.
 */
package com.quameren.emaintainforseller.ui;

import android.view.View;
import android.widget.AdapterView;

import com.quameren.emaintainforseller.entity.AllAreasInfo;

import java.util.List;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final CommoditySelectAddressActivity activity;

    CityItemClickListener(CommoditySelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<AllAreasInfo.Areas.Counties> countiesList = activity.areasAdapter.getItems().get(position).getCounties();
        // A city with no counties ignores the tap, so the stored code and name keep their previous
        // values.
        if (countiesList.size() > 0) {
            activity.areasId = activity.areasAdapter.getItems().get(position).getAreaCodeId();
            // This name is joined into the full address later, when a county is picked.
            activity.areasName = activity.areasAdapter.getItems().get(position).getAreaName();
            activity.cityView.setVisibility(View.VISIBLE);
            activity.cityView.setText(activity.areasAdapter.getItems().get(position).getAreaName());
            activity.showCounties(countiesList);
        }
    }
}
