/*
 * Builds its view tree in code: a ViewPager fed by PicPagerAdapter with the commodity pictures,
 * with a cart ImageView layered over it. The constructor wires everything, setPics swaps the
 * pictures later, and onMeasure keeps the banner square.
 */
package com.quameren.emaintainforseller.ui.custom;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quameren.emaintainforseller.entity.CommodityDetailsInfo;
import com.quameren.emaintainforseller.ui.CommodityShoppingCartActivity;
import com.quameren.emaintainforseller.ui.adapter.PicPagerAdapter;
import com.quameren.emaintainforseller.util.CartIconLoader;

import java.util.List;

/**
 * Square picture pager of a commodity with a round cart icon in its top right corner; the icon
 * opens the shopping cart.
 */
public class PicsBannerView extends FrameLayout {

	private ViewPager viewPager;
	private PicPagerAdapter adapter;
	public ImageView cartIcon;

	public PicsBannerView(final Activity activity, List<CommodityDetailsInfo.Pics> pics) {
		super(activity);
		// Sizes below are dp turned into pixels: at density 2.0 the 40 dp icon is 80 px and the 10
		// dp margins are 20 px.
		float density = getResources().getDisplayMetrics().density;
		viewPager = new ViewPager(activity);
		adapter = new PicPagerAdapter(activity, pics);
		viewPager.setAdapter(adapter);
		// The pager is added before the icon, so the icon is drawn on top of the pictures.
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		cartIcon = new ImageView(activity);
		int iconSize = (int) (40 * density);
		LayoutParams iconParams = new LayoutParams(iconSize, iconSize, Gravity.TOP | Gravity.RIGHT);
		iconParams.topMargin = (int) (10 * density);
		iconParams.rightMargin = (int) (10 * density);
		addView(cartIcon, iconParams);
		cartIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.startActivity(new Intent(activity, CommodityShoppingCartActivity.class));
			}
		});
		CartIconLoader.loadCartRoundIcon(cartIcon);
	}

	/**
	 * Replaces the pictures and shows the first one.
	 */
	public void setPics(List<CommodityDetailsInfo.Pics> pics) {
		adapter.setPics(pics);
		adapter.notifyDataSetChanged();
		// Going back to the first item means the pager does not stay on an old position that the
		// new list may not have.
		viewPager.setCurrentItem(0);
	}

	/**
	 * The banner is as high as it is wide.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// The width spec's size becomes an exact height: a 1080 px width gives a 1080 px height,
		// while the width spec passes through unchanged.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));
	}
}
