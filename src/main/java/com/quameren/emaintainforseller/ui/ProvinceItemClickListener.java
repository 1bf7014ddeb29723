/*
 * First step of the address picker: tapping a province that has cities stores its id and name on
 * the activity and shows its city list.
 */
package com.quameren.emaintainforseller.ui;

import android.view.View;
import android.widget.AdapterView;

import com.quameren.emaintainforseller.entity.AllAreasInfo;

import java.util.List;

class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
    final CommoditySelectAddressActivity activity;

    ProvinceItemClickListener(CommoditySelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<AllAreasInfo.Areas> areaslist = activity.provinceAdapter.getItems().get(position).getAreas();
        // A province with an empty city list ignores the tap and keeps the earlier id and name;
        // that name is used later to build the full address.
        if (areaslist.size() > 0) {
            activity.provinceId = activity.provinceAdapter.getItems().get(position).getProvinceId();

            activity.provinceName = activity.provinceAdapter.getItems().get(position).getProvinceName();
            activity.showAreas(areaslist, position);
        }
    }
}
