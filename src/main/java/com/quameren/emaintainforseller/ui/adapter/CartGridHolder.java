package com.quameren.emaintainforseller.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.quameren.emaintainforseller.R;

/**
 * 
 *@ClassName: CartGridHolder
 *@Description:  填写订单页面网格项Holder
 *
 */
class CartGridHolder {

	ImageView imageView;
	ImageView tagIconView;

	/**
	 * Finds the grid cell's image and tag icon once per inflated view.
	 */
	public CartGridHolder(View v) {
		imageView = (ImageView) v.findViewById(R.id.fill_order_gv_im);
		tagIconView = (ImageView) v.findViewById(R.id.fill_order_gv_item_zhuanxiang);
	}

}
