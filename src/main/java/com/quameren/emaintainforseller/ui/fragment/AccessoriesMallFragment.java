package com.quameren.emaintainforseller.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.quameren.emaintainforseller.util.CartIconLoader;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

/**
 * 配件商城
 */
public class AccessoriesMallFragment extends RefreshWebViewFragment{

	private TextView mallNameView;
	private LinearLayout shoppingCartLayout;
	private FrameLayout searchLayout;

	private ImageView shoppingCartIcon;

	/**
	 * One listener instance serves both the cart and the search layouts and dispatches on the view
	 * id.
	 */
	private OnClickListener clickListener=new AccessoriesMallClickListener(this);
	
	@Override
	public String getFlag() {
		return "ACCESSORIES_MALL_FRAGMENT_FLAG";
	}

	@Override
	protected boolean useLayoutResource() {
		// Sets the layout id as a side effect. RefreshWebViewFragment reads layoutResId as soon as
		// this returns true.
		layoutResId = R.layout.fragment_accessories_mall;
		return true;
	}

	@Override
	public void initWebView() {
		super.initWebView();
		// The same host call is made again in onHiddenChanged, so the host gets it both when the
		// view is built and when the tab is shown again.
		host.onAction(null, false, false);
	}

	@Override
	protected void configureRefresh() {
		// Both pull directions are on. A pull from the bottom ends through the base class's
		// delayed completion.
		this.refreshMode = Mode.BOTH;
	}

	@Override
	public void bindViews() {
		super.bindViews();
		mallNameView = (TextView)rootView.findViewById(R.id.accessiors_mall_name);
		shoppingCartLayout = (LinearLayout)rootView.findViewById(R.id.accessiors_mall_shopping_cart_lay);
		shoppingCartIcon = (ImageView)rootView.findViewById(R.id.accessiors_mall_shopping_cart);
		// Set here even when the city name is empty. refreshMallName is the method that also hides
		// the view in that case.
		mallNameView.setText(UserPrefs.getAreaCityName());
		
		searchLayout = (FrameLayout)rootView.findViewById(R.id.accessiors_mall_search_lay);

		CartIconLoader.loadCartIcon(shoppingCartIcon);
		shoppingCartLayout.setOnClickListener(clickListener);
		searchLayout.setOnClickListener(clickListener);
	}

	/**
	 * Precondition: bindViews has already run, because mallNameView is used without a null check.
	 */
	public void refreshMallName(){
		if(!TextUtils.isEmpty(UserPrefs.getAreaCityName())){
			mallNameView.setVisibility(View.VISIBLE);
			mallNameView.setText(UserPrefs.getAreaCityName());
		}else{
			mallNameView.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void createWebViewClient() {
		webViewClient = new AccessoriesMallWebViewClient(this, getActivity(), webView);
	}

	@Override
	public void reloadWebView() {
		super.reloadWebView();
		// reloadWebView can be called before bindViews has run, so the icon may still be null.
		if(shoppingCartIcon!=null){
			CartIconLoader.loadCartIcon(shoppingCartIcon);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// 不隐藏时执行
			host.onAction(null, false, false);
		}
	}
	
}
