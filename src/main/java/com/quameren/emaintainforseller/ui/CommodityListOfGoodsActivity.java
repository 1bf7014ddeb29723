/*
 * Shows the goods of an order as a list, taking them from one of two serialized intent extras.
 * When CommdityInfoList is present, its commodities are shown together with its total count.
 * Otherwise the SKU list of the CommodityOrderDetail extra is copied and shown, and the count text
 * keeps whatever the layout gave it.
 */
package com.quameren.emaintainforseller.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.CommdityInfoList;
import com.quameren.emaintainforseller.entity.CommodityOrderDetail;
import com.quameren.emaintainforseller.entity.CommodityShoppingCartInfo;
import com.quameren.emaintainforseller.ui.adapter.CartCommodityAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表页面 订单中
 **/

public class CommodityListOfGoodsActivity extends BaseActivity {
    /**
     * 商品列表
     */
    private ListView goodsListView;
    /**
     * 商品数量
     */
    private TextView countText;
    /**
     * 返回按钮
     */
    private ImageView backView;
    private CartCommodityAdapter skuAdapter;
    private View.OnClickListener backClickListener = new GoodsListClickListener(this);

    @Override
    public void initLayout() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_goods);
        initViews();
    }

    /**
     * Copies the order detail's skulist element by element, in order, into a new ArrayList, so the
     * adapter is handed this new list object.
     */
    private List<CommodityShoppingCartInfo> convertSkuList(CommodityOrderDetail detail) {
        List<CommodityShoppingCartInfo> skuList = new ArrayList<>();
        for (int index = 0; index < detail.getSkulist().size(); index++) {
            CommodityShoppingCartInfo cartInfo = detail.getSkulist().get(index);
            skuList.add(cartInfo);
        }
        return skuList;
    }

    /**
     * 展示商品列表
     *
     * @param commdityInfoList 商品信息列表
     */
    private void showGoodsList(CommdityInfoList commdityInfoList) {
        // The count comes from getTotalNum, not from how many commodities are added, so it shows
        // whatever total the entity carries.
        countText.setText("共" + commdityInfoList.getTotalNum() + "件");
        skuAdapter = new CartCommodityAdapter(this, false);
        skuAdapter.addItems(commdityInfoList.getCommodities());
        goodsListView.setAdapter(skuAdapter);
    }

    private void showSkuList(List<CommodityShoppingCartInfo> list) {
        skuAdapter = new CartCommodityAdapter(this, false);
        skuAdapter.addItems(list);
        goodsListView.setAdapter(skuAdapter);
        skuAdapter.notifyDataSetChanged();
    }

    private void initViews() {
        backView = (ImageView) findViewById(R.id.commodity_list_of_goods_back);
        countText = (TextView) findViewById(R.id.commodity_list_of_goods_nub);
        goodsListView = (ListView) findViewById(R.id.list_of_goods);
        backView.setOnClickListener(backClickListener);
        // CommdityInfoList takes priority; the order detail is used only when that extra is
        // absent.
        CommdityInfoList commdityInfoList = (CommdityInfoList) getIntent().getSerializableExtra("CommdityInfoList");
        CommodityOrderDetail orderDetail = (CommodityOrderDetail) getIntent().getSerializableExtra("CommodityOrderDetail");
        if (commdityInfoList != null) {
            showGoodsList(commdityInfoList);
        }else {
            showSkuList(convertSkuList(orderDetail));
        }
    }
}
