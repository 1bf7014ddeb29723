package com.quameren.emaintainforseller.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.net.ApiService;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.quameren.emaintainforseller.ui.callback.ItemActionListener;
import com.easemob.chat.EMChatManager;

/**
 * Tab page with two radio buttons whose labels carry counts. It has no web page, so the reload
 * methods do nothing.
 */
public class LootOrdersFragment extends BaseFragment implements ItemActionListener {

	/** 提示View */
	TextView topTipView;
	/** 我要抢单 我的回答 */
	private RadioButton wantLootRadio,myAnswerRadio;

	private ImageView newMsgTip;

	/** RequirementsFragment用于展示用户需求列表 */
	RequirementsFragment requirementsFragment;

	/** 我要抢单/我的回答 切换的listener */
	private OnCheckedChangeListener checkedListener = new LootTabCheckListener(this);

	/**
	 * Child container into which showRequirements places requirementsFragment.
	 */
	private int containerId = R.id.orders_container;

	/**
	 * 绑定各个View
	 */
	private void bindViews() {
		// Views are looked up only after rootView has been inflated.
		if (rootView != null) {
			topTipView = (TextView) rootView
					.findViewById(R.id.loot_orders_top_tip);

			wantLootRadio = (RadioButton) rootView
					.findViewById(R.id.want_to_loot_rb);
			
			myAnswerRadio = (RadioButton) rootView
					.findViewById(R.id.my_answer_rb);

			newMsgTip = (ImageView) rootView.findViewById(R.id.new_msgtip);
		}
	}

	private void bindListeners() {
		wantLootRadio.setOnCheckedChangeListener(checkedListener);
		myAnswerRadio.setOnCheckedChangeListener(checkedListener);

	}

	private void loadOrderCount(final String type) {
		// Uses the same list API as RequirementsFragment, with page "0" and size "1". The result
		// goes to LootCountHandler together with type.
		ApiService.SINGLETON.getWantList(
				UserPrefs.getShopAccountId(),
				type, "0", "1", new LootCountHandler(this, type));
	}

	/**
	 * 加载需求单数目
	 */
	private void loadRequirementCount() {
		ApiService.SINGLETON.getTabHint(UserPrefs.getShopAccountId(),
				new LootHintHandler(this));
	}

	/**
	 * requirementsFragment must be assigned before this runs.
	 */
	final void showRequirements() {
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		// Each call adds a back-stack entry. commitAllowingStateLoss allows the commit after state
		// is saved, at the cost that the change may be lost on restore.
		ft.replace(containerId, requirementsFragment).addToBackStack(null);
		ft.commitAllowingStateLoss();
	}

	@Override
	public String getFlag() {
		return "LOOT_ORDER_FRAGMENT_FLAG";
	}

	/**
	 * 抢单页没有url，故不需要reload
	 */
	@Override
	public void setData(Object obj) {}

	@Override
	public void setLootCount(String num) {
		wantLootRadio.setText("我要抢单(" + num + ")");
	}

	/**
	 * 同样不用实现
	 */
	@Override
	public void setPendingReload(boolean update) {

	}

	@Override
	public void setAnswerCount(String num) {
		myAnswerRadio.setText("我的回答(" + num + ")");
	}

	@Override
	public void reloadWebView() {

	}

	@Override
	public void forceReload() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated once and then reused. The counts and the default tab are set up
		// only on first creation, not each time the fragment returns.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_loot_orders,
					container, false);
			bindViews();
			bindListeners();
			host.onAction("我要抢单", false, false);
			// Checking the button after bindListeners fires checkedListener, provided the button
			// was not already checked.
			wantLootRadio.setChecked(true);
			loadRequirementCount();
			// These are the same type values RequirementsFragment sends: "0" by default and "1"
			// when newOnly is set.
			loadOrderCount("0");
			loadOrderCount("1");
		} 
		return rootView;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// 不隐藏时执行
			host.onAction("我要抢单", false, false);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Checked on every start, so the tip reflects messages that arrived while the fragment was
		// stopped.
		refreshNewMsgTip();
	}
	
	private void refreshNewMsgTip(){
		 if(EMChatManager.getInstance().getUnreadMsgsCount()>0){
			 newMsgTip.setVisibility(View.VISIBLE);
		 }else{
			 newMsgTip.setVisibility(View.GONE);
		 }
	}

}
