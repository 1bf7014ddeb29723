package com.quameren.emaintainforseller.ui.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.EntityList;
import com.quameren.emaintainforseller.entity.RequiredOrder;
import com.quameren.emaintainforseller.net.ApiService;
import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.quameren.emaintainforseller.ui.adapter.RequiredOrderAdapter;
import com.quameren.emaintainforseller.ui.callback.ItemActionListener;
import com.quameren.emaintainforseller.ui.userdefined.CommLoadErrLayout;
import com.easemob.chat.EMChatManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Paged list of user requirements, 10 per page. newOnly switches the request flag from "0" to "1".
 */
public class RequirementsFragment extends
		BasePullListFragment<RequiredOrder> {
	
	ItemActionListener tabListener;

	private NotifyDataReceiver receiver;

	private LoadingResponseHandler requestCallback;

	private OnItemClickListener itemClickListener = new RequirementItemClickListener(this);

	boolean newOnly = false;

	public void setTabListener(ItemActionListener tabListener) {
		this.tabListener = tabListener;
	}
	
	@Override
	public String getFlag() {
		return "REQUIREMENT_FRAGMENT_FLAG";
	}

	/**
	 * While this is true, further loadPage calls are dropped, so only one page request runs at a
	 * time.
	 */
	boolean loading = false;

	private void loadPage(int page) {
		if(loading){
			return;
		}
		loading = true;
		// A new callback is created for each request.
		createRequestCallback();
		if(page == 0){//第一页请求显示加载框
			requestCallback.show(getActivity());
		}
		String flag = "0";
		if(newOnly){
			flag = "1";
		}
		ApiService.SINGLETON.getWantList(UserPrefs.getShopAccountId(),
				flag, String.valueOf(page), "10", requestCallback);
	}

	/**
	 * 绑定各个View
	 */
	private void findViews() {
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.pull_refresh_list);
		errorLayout = (CommLoadErrLayout) rootView
				.findViewById(R.id.loaderr_lay);
		emptyView = rootView.findViewById(R.id.comm_nodata_root);
		emptyTipView = (TextView) rootView.findViewById(R.id.comm_nodata_tip);
	}

	/**
	 * 以下内容均与list相关 包括listener adapter 和 receiver
	 */
	private void setupList() {
		listAdapter = new RequiredOrderAdapter(getActivity());
		listView.setAdapter(listAdapter);
		listView.setOnRefreshListener(refreshListener);
		listView.setMode(Mode.BOTH);
		listView.setOnItemClickListener(itemClickListener);
		setEmptyTip("没有新发布的用户需求！");
		// Registered once, when the view is first built, and unregistered in onDestroy.
		receiver = new NotifyDataReceiver(this);
		IntentFilter intentFilter = new IntentFilter(EMChatManager
				.getInstance().getNewMessageBroadcastAction());
		getActivity().registerReceiver(receiver, intentFilter);
	}

	private void createRequestCallback() {
		requestCallback = new RequirementsListHandler(this);
	}

	@Override
	protected void loadFirstPage() {
		loadPage(0);
	}

	public void setNewOnly(boolean newOnly) {
		this.newOnly = newOnly;
	}

	@Override
	protected void loadNextPage() {
		// Requests the page after the last one loaded, for example page 2 after page 1.
		loadPage(this.currentPage + 1);
	}
	
	@Override
	protected void setItems(EntityList<RequiredOrder> items) {
		// Only for the new-only list, the adapter's conversations are refreshed before its rows
		// are replaced.
		if(newOnly){
			((RequiredOrderAdapter)listAdapter).refreshConversations();
		}
		super.setItems(items);
	}

	/**
	 * 通过以下方法创造listview
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated and set up once. This is the only place the receiver is registered, matching
		// the single unregister in onDestroy.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_requirement_list,
					container, false);
			findViews();
			setupList();
		} 
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Reloads page 0 on every start, which also shows the loading dialog.
		loadPage(0);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(receiver);
	}

}
