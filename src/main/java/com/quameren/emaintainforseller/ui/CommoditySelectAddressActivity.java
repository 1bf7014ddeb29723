/*
 * Lets the user pick a province, then a city, then a county, showing one of three ListViews at a
 * time and switching between them by visibility. onCreate sets up the views and requests the full
 * area list from ApiService. showProvinces, showAreas and showCounties each build a fresh adapter
 * for their list and attach their own item click listener. Which list is visible is the only
 * record of the current step, and onKeyDown reads it to decide where back goes. returnResult sends
 * the chosen ids and names back to the caller and also stores them in UserPrefs.
 */
package com.quameren.emaintainforseller.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.AllAreasInfo;
import com.quameren.emaintainforseller.entity.AllAreasInfo.Areas;
import com.quameren.emaintainforseller.entity.AllAreasInfo.Areas.Counties;
import com.quameren.emaintainforseller.net.ApiService;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.quameren.emaintainforseller.ui.adapter.CityAdapter;
import com.quameren.emaintainforseller.ui.adapter.CountyAdapter;
import com.quameren.emaintainforseller.ui.adapter.ProvinceAdapter;

import java.util.List;

public class CommoditySelectAddressActivity extends BaseActivity {
    /**
     * 顶部返回
     */
    private ImageView backImage;

    /**
     * 顶部tab展示省
     */
    TextView provincesView;
    /**
     * 顶部tab展示市
     */
    TextView cityView;

    /**
     * 省份列表
     */
    ListView provinceListView;

    /**
     * 市列表
     */
    ListView areasListView;

    /**
     * 区县列表
     */
    ListView countiesListView;

    /**
     * Each adapter is replaced by a new instance every time its list is shown, so it holds only
     * the most recent data.
     */
    ProvinceAdapter provinceAdapter;
    CityAdapter areasAdapter;
    CountyAdapter countiesAdapter;

    List<AllAreasInfo> provinces;

    /**
     * 省Id
     */
    String provinceId;
    /**
     * 市Id
     */
    String areasId;
    /**
     * 选中的省名字
     */
    String provinceName;
    /**
     * 选中的市名字
     */
    String areasName;

    @Override
    public void initLayout() {
    }

    @Override
    public void initData() {
    }

    /**
     * Shared by the back image and both header tabs, all wired in initViews.
     */
    private View.OnClickListener clickListener = new CommoditySelectAddressClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_select_address);
        initViews();
        // initViews runs first so the list views exist before the area request is made.
        loadProvinces();
    }

    /**
     * 保存选中的地区，并将数据返回给上一页面
     * 
     * @param countyId 区县Id
     * @param address 未使用
     * @param countyName 区县名称
     */
    void returnResult(String countyId, String address, String countyName) {
        // The extra keys must match what the calling screen reads; the city name goes under
        // "mAreasIdName" and the county name under "mCountiesIdName".
        Intent intent = new Intent();
        // provinceId, areasId, provinceName and areasName are used as they stand, so they must
        // already hold the chosen province and city when this runs.
        intent.putExtra("mProvinceId", provinceId);
        intent.putExtra("mAreasId", areasId);
        intent.putExtra("mCountiesId", countyId);
        intent.putExtra("mProvinceName", provinceName);
        intent.putExtra("mAreasIdName", areasName);
        intent.putExtra("mCountiesIdName", countyName);
        // onKeyDown reads these same UserPrefs values when the user backs out from the province
        // list, so the last confirmed region is returned then.
        UserPrefs.saveRegion(provinceId, areasId, countyId, provinceName, areasName,
                countyName);
        this.setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 加载全国的省
     */
    private void loadProvinces() {
        ApiService.SINGLETON
                .getAllAreas(new AllAreasResponseHandler(this, this));
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        backImage = (ImageView) findViewById(R.id.commodity_select_address_back);
        provincesView = (TextView) findViewById(R.id.commodity_select_address_view_provinces);
        cityView = (TextView) findViewById(R.id.commodity_select_address_view_city);
        provinceListView = (ListView) findViewById(R.id.commodity_select_address_province_lv);
        areasListView = (ListView) findViewById(R.id.commodity_select_address_areas_lv);
        countiesListView = (ListView) findViewById(R.id.commodity_select_address_counties_lv);

        backImage.setOnClickListener(clickListener);
        provincesView.setOnClickListener(clickListener);
        cityView.setOnClickListener(clickListener);

    }

    /**
     * 显示省份列表
     * 
     * @param provinces
     */
    final void showProvinces(List<AllAreasInfo> provinces) {
        // Only the province list stays visible and both header tabs are hidden, because no
        // province has been chosen yet at this step.
        provinceListView.setVisibility(View.VISIBLE);
        areasListView.setVisibility(View.GONE);
        countiesListView.setVisibility(View.GONE);
        provinceAdapter = new ProvinceAdapter(this);
        provinceAdapter.addItems(provinces);
        provinceListView.setAdapter(provinceAdapter);
        provincesView.setVisibility(View.GONE);
        cityView.setVisibility(View.GONE);
        provinceListView
                .setOnItemClickListener(new ProvinceItemClickListener(this));
    }

    /**
     * 显示城市
     * 
     * @param areasItems
     */
    final void showAreas(List<AllAreasInfo.Areas> areasItems, int position) {
    	// Switches to the city list and shows the province tab, while the city tab stays hidden.
    	provinceListView.setVisibility(View.GONE);
        areasListView.setVisibility(View.VISIBLE);
        countiesListView.setVisibility(View.GONE);
        areasAdapter = new CityAdapter(this);
        areasAdapter.addItems(areasItems);
        areasListView.setAdapter(areasAdapter);
        areasAdapter.notifyDataSetChanged();
        provincesView.setVisibility(View.VISIBLE);
        // position indexes provinceAdapter's items, so showProvinces must have run first; for
        // example, position 2 puts the third province's name on the tab.
        provincesView.setText(provinceAdapter.getItems().get(position).getProvinceName());
        areasListView.setOnItemClickListener(new CityItemClickListener(this));
    }

    /**
     * 显示区县页面
     * 
     * @param counties
     */
    final void showCounties(List<AllAreasInfo.Areas.Counties> counties) {
        // The header tabs are left as showAreas set them.
        provinceListView.setVisibility(View.GONE);
        areasListView.setVisibility(View.GONE);
        countiesListView.setVisibility(View.VISIBLE);
        countiesAdapter = new CountyAdapter(this);
        countiesAdapter.addItems(counties);
        countiesListView.setAdapter(countiesAdapter);
        countiesListView
                .setOnItemClickListener(new CountyItemClickListener(this));
    }

    /**
     * These visibility checks are the step state that onKeyDown relies on.
     */
    final boolean isProvinceListShowing() {
        return provinceListView.getVisibility() == View.VISIBLE;
    }

    final boolean isAreasListShowing() {
        return areasListView.getVisibility() == View.VISIBLE;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On the first step, back returns the region last saved in UserPrefs with RESULT_OK
            // rather than cancelling, so the caller still gets a region.
            if (isProvinceListShowing()) {
            	cityView.setVisibility(View.GONE);
            	provincesView.setVisibility(View.GONE);
            	Intent intent = new Intent();
                intent.putExtra("mProvinceId", UserPrefs.getProvinceId());
                intent.putExtra("mAreasId", UserPrefs.getAreasId());
                intent.putExtra("mCountiesId", UserPrefs.getCountiesId());
                intent.putExtra("mProvinceName", UserPrefs.getProvinceName());
                intent.putExtra("mAreasIdName", UserPrefs.getAreasIdName());
                intent.putExtra("mCountiesIdName", UserPrefs.getCountiesIdName());
                this.setResult(Activity.RESULT_OK, intent);
                finish();
            }
        	// From the city list, back returns to the province list and hides both tabs.
        	if (isAreasListShowing()) {
        		  provinceListView.setVisibility(View.VISIBLE);
                  areasListView.setVisibility(View.GONE);
                  countiesListView.setVisibility(View.GONE);
                  cityView.setVisibility(View.GONE);
                  provincesView.setVisibility(View.GONE);
        	} else {
        		// Reached from the county list and steps back to the city list.
        		areasListView.setVisibility(View.VISIBLE);
        		countiesListView.setVisibility(View.GONE);
        		provincesView.setVisibility(View.VISIBLE);
        		cityView.setVisibility(View.GONE);
        	}
            
            // Back is always consumed here, so the base class never sees it; other keys go to
            // super.
            handled = true;
        } else {
        	handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }
}
