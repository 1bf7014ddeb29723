/*
 * Drives navigation in the three-step address picker among the province, city (areas) and county
 * lists. The back button steps one level up. From the province list it instead finishes the screen
 * with the selection held in UserPrefs. The two header labels jump straight to the province list
 * or the city list.
 */
package com.quameren.emaintainforseller.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.store.UserPrefs;

class CommoditySelectAddressClickListener implements View.OnClickListener {
    final CommoditySelectAddressActivity activity;

    CommoditySelectAddressClickListener(CommoditySelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.commodity_select_address_back:// 返回键
            // From the top level the picker finishes with RESULT_OK and returns three ids and
            // three names. These are read from UserPrefs, not from the activity's own fields.
            if (activity.isProvinceListShowing()) {
                // 选择完
                activity.cityView.setVisibility(View.GONE);
                activity.provincesView.setVisibility(View.GONE);
                Intent intent = new Intent();
                intent.putExtra("mProvinceId", UserPrefs.getProvinceId());
                intent.putExtra("mAreasId", UserPrefs.getAreasId());
                intent.putExtra("mCountiesId", UserPrefs.getCountiesId());

                intent.putExtra("mProvinceName", UserPrefs.getProvinceName());
                intent.putExtra("mAreasIdName", UserPrefs.getAreasIdName());
                intent.putExtra("mCountiesIdName", UserPrefs.getCountiesIdName());

                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }

            // With the city list open, back returns to the province list and hides both header
            // labels.
            if (activity.isAreasListShowing()) {
                activity.provinceListView.setVisibility(View.VISIBLE);
                activity.areasListView.setVisibility(View.GONE);
                activity.countiesListView.setVisibility(View.GONE);
                activity.cityView.setVisibility(View.GONE);
                activity.provincesView.setVisibility(View.GONE);
            } else {
                // Otherwise the county list was open, so back returns to the city list and shows
                // only the province label.
                activity.areasListView.setVisibility(View.VISIBLE);
                activity.countiesListView.setVisibility(View.GONE);
                activity.provincesView.setVisibility(View.VISIBLE);
                activity.cityView.setVisibility(View.GONE);
            }
            break;
        // Tapping the province label reopens the province list with both labels hidden.
        case R.id.commodity_select_address_view_provinces:
            activity.provinceListView.setVisibility(View.VISIBLE);
            activity.areasListView.setVisibility(View.GONE);
            activity.countiesListView.setVisibility(View.GONE);
            activity.cityView.setVisibility(View.GONE);
            activity.provincesView.setVisibility(View.GONE);
            break;
        // Tapping the city label reopens the city list and hides the county list and the city
        // label; the province label is left as it was.
        case R.id.commodity_select_address_view_city:
            activity.provinceListView.setVisibility(View.GONE);
            activity.areasListView.setVisibility(View.VISIBLE);
            activity.countiesListView.setVisibility(View.GONE);
            activity.cityView.setVisibility(View.GONE);
            break;
        }
    }
}
