/*
 * Shows a list of commodities in a dialog body. The list comes from one of three sources: a
 * commodity list, an order detail or a user order list. Each constructor stores only its own
 * source and then calls initView. initView inflates the layout, wires the close icon and fills the
 * adapter. setDialog must be called before the close icon is tapped.
 */
package com.quameren.emaintainforseller.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.CommdityInfoList;
import com.quameren.emaintainforseller.entity.CommodityOrderDetail;
import com.quameren.emaintainforseller.entity.UserorderList;
import com.quameren.emaintainforseller.ui.adapter.CartCommodityAdapter;

public class CommodityOrderListDialog extends BaseDialogLayout {

	private Context context;
	private ImageView closeView;
	private ListView listView;
	private CartCommodityAdapter orderAdapter;
	private CommdityInfoList commodityList;
	private CommodityOrderDetail orderDetail;
	private UserorderList userOrderList;

	public CommodityOrderListDialog(Context context,
			CommdityInfoList commodityList) {
		super(context);
		this.context = context;
		this.commodityList = commodityList;
		initView();
	}

	public CommodityOrderListDialog(Context context,
			CommodityOrderDetail orderDetail) {
		super(context);
		this.context = context;
		this.orderDetail = orderDetail;
		initView();
	}
	
	public CommodityOrderListDialog(Context context,
			UserorderList orderList) {
		super(context);
		this.context = context;
		this.userOrderList = orderList;
		initView();
	}

	private void initView() {

		View.inflate(context, R.layout.dialog_commodity_order_list, this);
		listView = (ListView) this.findViewById(R.id.cd_list_of_goods);
		closeView = (ImageView) this.findViewById(R.id.cd_list_of_goods_close);

		closeView.setOnClickListener(new CloseClickListener(this));

		setupAdapter();

	}

	/**
	 * setup adapter the listview
	 * */
	private void setupAdapter() {
		// Sources are checked in a fixed order: commodityList, then userOrderList, and otherwise
		// orderDetail. Only one is stored per constructor, so the stored one must be non-null.
		orderAdapter = new CartCommodityAdapter(context, false);
		if (commodityList != null) {
			orderAdapter.addItems(commodityList.getCommodities());
		} else if(userOrderList != null){
			orderAdapter.addItems(userOrderList.getSkulist());
		} else {
			orderAdapter.addItems(orderDetail.getSkulist());
		}
		listView.setAdapter(orderAdapter);
		orderAdapter.notifyDataSetChanged();
	}

}
