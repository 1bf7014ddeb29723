/*
 * Builds the commodity classification screen as a FrameLayout. It inflates its layout, wires the
 * back and cart controls and at once requests all classifications. The request's response handler
 * calls showClassifies when data arrives, or switches the empty and error views itself. showError
 * attaches a retry callback that calls loadClassifies again. The no-data and error views are
 * package-visible so that the response handler can toggle them.
 */
package com.quameren.emaintainforseller.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.CommodityClassity;
import com.quameren.emaintainforseller.net.ApiService;
import com.quameren.emaintainforseller.ui.adapter.CommodityClassityAdapter;
import com.quameren.emaintainforseller.ui.userdefined.CommLoadErrLayout;
import com.quameren.emaintainforseller.util.CartIconLoader;

import java.util.List;

class CommodityClassifyLayout extends FrameLayout {
	
	/**
	 * Hosting activity. It is the inflation and adapter context, and the click listener calls
	 * finish and startActivity on it.
	 */
	final CommodityClassifyActivity activity;
	private CommodityClassityAdapter adapter;
	private ListView listView;
	ImageView commodityClasifyShoppingCart;
	private ImageView commodityClasifyBack;
	private LinearLayout commodityClasifyShoppingCartLay;
	
	View comm_nodata_root;   //数据为空
	TextView comm_nodata_tip;
	CommLoadErrLayout loaderr_lay;
	
	public CommodityClassifyLayout(CommodityClassifyActivity activity,
			Context context) {
		super(context);
		this.activity = activity;
		// initViews must run before loadClassifies because the response handler touches the views
		// it looks up.
		initViews();
		loadClassifies();
	}

	/**
	 * Field initializers run right after super(context) and before the constructor body, so this
	 * listener already exists when initViews attaches it.
	 */
	private OnClickListener clickListener = new CommodityClassifyClickListener(this);
	
	private void initViews() {
		// Inflates with this layout as the parent, so the findViewById calls below find the
		// inflated children.
		View.inflate(activity, R.layout.activity_commodity_classify,this);
		commodityClasifyShoppingCart = (ImageView) findViewById(R.id.commodity_classify_shopping_cart);
		commodityClasifyBack = (ImageView) findViewById(R.id.commodity_classify_back);
		listView = (ListView) findViewById(R.id.commodity_classify_lv);
		commodityClasifyShoppingCartLay = (LinearLayout) findViewById(R.id.commodity_classify_shopping_cart_lay);
		
		comm_nodata_root = findViewById(R.id.comm_nodata_root);
		comm_nodata_tip = (TextView) findViewById(R.id.comm_nodata_tip);
		loaderr_lay = (CommLoadErrLayout) findViewById(R.id.loaderr_lay);
		
		commodityClasifyShoppingCartLay.setOnClickListener(clickListener);
		commodityClasifyBack.setOnClickListener(clickListener);
		
		CartIconLoader.loadCartIcon(commodityClasifyShoppingCart);
	}
	
	//显示商品分类信息
	final void showClassifies(List<CommodityClassity> lists){
		// A new adapter is built on each call, so a successful retry replaces the list contents
		// rather than adding to them.
		adapter = new CommodityClassityAdapter(activity);
		adapter.addAll(lists);
		listView.setAdapter(adapter);
		adapter.setAbsListView(listView);
		adapter.setLimit(1);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * 加载分类信息
	 */
	final void loadClassifies(){
		ApiService.SINGLETON.getAllClassifications(new CommodityClassifyResponseHandler(this, activity));
	}
	
	//异常显示
	final void showError(){
		comm_nodata_root.setVisibility(View.GONE);
		loaderr_lay.setVisibility(View.VISIBLE);
		// A fresh retry callback is attached each time the error view shows. The response handler
		// hides this view again once a load succeeds.
		loaderr_lay.setRetryListener(new ClassifyRetryCallback(this));
	}
}
