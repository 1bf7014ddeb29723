/*
 * Shows the courier, waybill number, address and tracking steps of an order's shipment. start
 * passes the order number as an extra; onCreate binds the views and then requests the express
 * detail with a LogisticsResponseHandler given this activity. showExpressInfo fills the screen
 * from a CommoityExpressInfo and reads only the first parcel in its parcel list.
 */
package com.quameren.emaintainforseller.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.CommoityExpressInfo;
import com.quameren.emaintainforseller.net.ApiService;
import com.quameren.emaintainforseller.ui.adapter.LogisticsAdapter;

/**
 * 商品物流详情
 */
public class CommodityLogisticsInfoActivity extends BaseActivity {
    private ListView detailListView;
    private ImageView backView;
    private TextView companyText;
    private TextView waybillNumberText;
    private TextView addressText;
    private LinearLayout detailLayout;
    private LogisticsAdapter detailAdapter;

    /**
     * The orderNumber key must match the one loadExpressInfo reads.
     */
    public static void start(Context context, String orderNumber) {
        Intent intent = new Intent(context, CommodityLogisticsInfoActivity.class);
        intent.putExtra("orderNumber", orderNumber);
        context.startActivity(intent);
    }


    @Override
    public void initLayout() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_logistics_info);
        initViews();
        loadExpressInfo();

    }


    /**
     * 展示物流信息
     *
     * @param commoityExpressInfo 商品物流的信息
     */
    final void showExpressInfo(CommoityExpressInfo commoityExpressInfo) {
        // Every value comes from parcel index 0, so with several parcels only the first is shown,
        // and an empty parcel list makes get(0) throw.
        companyText.setText("物流公司：" + commoityExpressInfo.getParcelList().get(0).getExpressWayName());
        waybillNumberText.setText("运单号码：" + commoityExpressInfo.getParcelList().get(0).getExpressNumber());
        addressText.setText(commoityExpressInfo.getParcelList().get(0).getPostalAddress());
        // Without tracking entries the list is hidden.
        if (commoityExpressInfo.getParcelList().get(0).getExpressWayDetail() == null) {
            detailLayout.setVisibility(View.GONE);
        } else {
            detailLayout.setVisibility(View.VISIBLE);
            setupDetailList(commoityExpressInfo);
        }
    }

    /**
     * 设置列表数据
     *
     * @param commoityExpressInfo 商品物流的信息
     */
    private void setupDetailList(CommoityExpressInfo commoityExpressInfo) {
        // A new adapter is built on each call, so a repeated call replaces the rows instead of
        // adding to the earlier adapter's.
        detailAdapter = new LogisticsAdapter(this);
        detailAdapter.addItems(commoityExpressInfo.getParcelList().get(0).getExpressWayDetail());
        detailListView.setAdapter(detailAdapter);
        detailAdapter.notifyDataSetChanged();
    }

    private void initViews() {
        // 初始化按钮
        backView = (ImageView) findViewById(R.id.commodity_logistics_info_back);
        companyText = (TextView) findViewById(R.id.commodity_logistics_unit);
        waybillNumberText = (TextView) findViewById(R.id.commodity_logistics_nub);
        addressText = (TextView) findViewById(R.id.commodity_logistics_address);
        detailListView = (ListView) findViewById(R.id.commodity_logistics_lv);
        detailLayout = (LinearLayout) findViewById(R.id.commodity_logistics_lay);
        backView.setOnClickListener(new LogisticsBackListener(this));

    }

    /**
     * 加载物流信息
     */
    private void loadExpressInfo() {
        ApiService.SINGLETON.getExpressDetail(getIntent().getStringExtra("orderNumber"), new LogisticsResponseHandler(this));
    }
}
