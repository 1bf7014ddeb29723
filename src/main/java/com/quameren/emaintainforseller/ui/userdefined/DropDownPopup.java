/*
 * Drop-down view that lists branch shops. It holds the shop list, the selected shop and the
 * selection listener. ShopAdapter reads the list and the selection to draw rows, and
 * DropDownItemClickHandler writes the selection back and notifies the listener.
 */
package com.quameren.emaintainforseller.ui.userdefined;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.BranchShop;

import java.util.List;

public class DropDownPopup extends FrameLayout {
	
	private ListView listView;
	
	ShopAdapter adapter;
	
	List<BranchShop> shops;
	
	ShopSelectListener listener;
	
	BranchShop selectedShop; 
	
	/**
	 * Built during field initialisation, before the constructor body runs, so it already exists
	 * when setupAdapter attaches it.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new DropDownItemClickHandler(this);
	
	public DropDownPopup(Context context) {
		super(context);
		initViews();
		init();
	}
	
	private void initViews() {
		View.inflate(getContext(), R.layout.cv_drop_down_popup, this);
		listView = (ListView) findViewById(R.id.drop_lv);
	}
	
	private void init() {
		setupAdapter();
	}

	private void setupAdapter() {
		adapter = new ShopAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
	}
	
	public void setOnShopSelectedListener(ShopSelectListener listener) {
		this.listener = listener;
	}
	
	public void setShops(List<BranchShop> shops, BranchShop selectedShop) {
		// The list is kept by reference, and a null list shows as empty.
		this.selectedShop = selectedShop;
		this.shops = shops;
		adapter.notifyDataSetChanged();
	}

	
}
