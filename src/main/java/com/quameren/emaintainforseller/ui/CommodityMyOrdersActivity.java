/*
 * Shows a paged, pull-to-refresh list of the user's orders, filtered by the "orderStatus" extra
 * that also picks the screen title. Each load builds a fresh MyOrdersResponseHandler and asks
 * ApiService for one page of ten orders. The loading flag blocks overlapping requests, so it has
 * to be cleared after a response before any further page can load. Page 0 is requested on create
 * and again on every restart, and the base class's first-page and next-page hooks also route
 * through loadOrders.
 */
package com.quameren.emaintainforseller.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.UserorderList;
import com.quameren.emaintainforseller.net.ApiService;
import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.quameren.emaintainforseller.ui.adapter.CommodityOrderCallback;
import com.quameren.emaintainforseller.ui.adapter.MyOrderAdapter;
import com.quameren.emaintainforseller.ui.userdefined.CommLoadErrLayout;
import com.quameren.emaintainforseller.util.StatisticsUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CommodityMyOrdersActivity extends BasePullListActivity<UserorderList> {
	private TextView titleView;// 标题
	private ImageView backButton;// 返回
	private CommodityOrderCallback itemListener = new MyOrdersCallback(this);// items点击事件
	private LoadingResponseHandler callback;
	/**
	 * Set to true when a request starts. While it is true, every loadOrders call is ignored,
	 * including first-page reloads.
	 */
	boolean loading=false;

	/**
	 * The same status string is sent to the server as the filter and is read back in initViews to
	 * choose the title.
	 */
	public static void start(Context from,String orderStatus) {
		Intent intent = new Intent(from, CommodityMyOrdersActivity.class);
		intent.putExtra("orderStatus", orderStatus);
		from.startActivity(intent);
	}

	/**
	 * The page number is zero-based and is sent as a string with a fixed page size of "10". For
	 * example, loadNextPage with currentPage 2 requests "3". Only page 0 shows the loading
	 * indicator.
	 */
	void loadOrders(int page) {
		if (!loading) {
			loading = true;
			// A new handler is built for every request, so the show call below applies only to
			// this request's handler.
			initCallback();
			if (page == 0)
				callback.show(this);
			ApiService.SINGLETON.getUserOrders(UserPrefs.getUserId(),
					null, getIntent().getStringExtra("orderStatus"), page + "", "10",
					callback);
		}
	}

	@Override
	public void initLayout() {

	}

	@Override
	public void initData() {

	}

	private void initViews() {
		pullListView = (PullToRefreshListView) findViewById(R.id.commodity_my_orders_lv);
		errorLayout = (CommLoadErrLayout) findViewById(R.id.loaderr_lay);
		emptyLayout = findViewById(R.id.comm_nodata_root);
		emptyTip = (TextView) findViewById(R.id.comm_nodata_tip);
		backButton = (ImageView) findViewById(R.id.commodity_my_orders_back);
		titleView = (TextView) findViewById(R.id.commodity_my_orders_title);
		
		// Only statuses "1", "2" and "3" set a title. Any other value leaves the title from the
		// layout unchanged.
		if ("1".equals(getIntent().getStringExtra("orderStatus"))) {
			titleView.setText("待付款");
		}
		if ("2".equals(getIntent().getStringExtra("orderStatus"))) {
			titleView.setText("待收货");
		}
		if ("3".equals(getIntent().getStringExtra("orderStatus"))) {
			titleView.setText("已完成");
		}

		backButton.setOnClickListener(new MyOrdersBackListener(this));
	}

	private void initCallback() {
		callback = new MyOrdersResponseHandler(this);
	}

	@Override
	protected void loadFirstPage() {
		loadOrders(0);
	}

	@Override
	protected void loadNextPage() {
		loadOrders(currentPage + 1);
	}

	@Override
	protected void resetData() {
		// Each reset installs a new, empty adapter and rebinds the refresh listener and item
		// callback to it. Mode.BOTH enables pulling from both ends of the list.
		adapter = new MyOrderAdapter(this);
		pullListView.setAdapter(adapter);
		pullListView.setOnRefreshListener(refreshListener);
		pullListView.setMode(PullToRefreshBase.Mode.BOTH);
		((MyOrderAdapter) adapter).setCallback(itemListener);
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commodity_my_orders);
		initViews();
		loadOrders(0);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Coming back to this screen fetches page 0 again, unless a request is still marked as
		// loading.
		loadOrders(0);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The statistics event is sent on every resume, not just the first.
		StatisticsUtils.onEvent(getBaseContext(), "MyCenterToMyOrder");
	}

}
