/*
 * Handles the filter screen's buttons. Back closes the screen, the cart button records a
 * statistics event and opens the cart, and the filter button opens the filter dialog when filter
 * parts exist. The sales and price buttons set sortName and sortOrder on the activity and reload
 * from offset 0. Price taps switch between ascending and descending and change the arrow icon to
 * match.
 */
package com.quameren.emaintainforseller.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.util.StatisticsUtils;

class FilterClickListener implements View.OnClickListener {

	final CommodityFilterActivity activity;

	FilterClickListener(CommodityFilterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
			case R.id.commodity_filter_back:
				this.activity.finish();
				break;

			case R.id.commodity_filter_shopping_cart_lay:
				StatisticsUtils.onEvent(this.activity.getBaseContext(),"ItemClassificationListToCart");

				intent = new Intent(this.activity, CommodityShoppingCartActivity.class);
				this.activity.startActivity(intent);
				break;

			case R.id.commodity_filter:
				// filterParts stays null or empty until FilterPartsResponseHandler stores a
				// non-empty list. Until then the no-match tip is shown instead of the dialog.
				if (this.activity.filterParts == null
						|| this.activity.filterParts.size() == 0) {
					this.activity.showEmptyTip("抱歉，没有找到符合条件的商品");

				} else {
					this.activity.showFilterDialog(this.activity.filterParts);
				}
				break;

			case R.id.commodity_filter_sales_volume:
				this.activity.sortName = "salesNum ";
				this.activity.sortOrder = "desc";
				// Sales sorting is always descending. The reload starts at offset 0 with the
				// second flag false.
				this.activity.loadData(0, false);
				break;

			case R.id.commodity_filter_price:
				// 价格排序：点击次数为奇数时升序，偶数时降序
				this.activity.sortName = "sellingPrice ";
				// priceClickCount counts the price taps. The first tap gives 1, which is
				// ascending, and the second gives 2, which is descending.
				this.activity.priceClickCount++;
				if (this.activity.priceClickCount % 2 == 1) {
					this.activity.sortOrder = "asc";

					Drawable drawable = activity.getResources().getDrawable(
							R.drawable.icon_ascending);
					// setCompoundDrawables draws with the drawable's own bounds. Without setBounds
					// the icon would have zero size and not appear.
					drawable.setBounds(0, 0,drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					this.activity.priceView.setCompoundDrawables(null, null,drawable, null);

				} else {
					this.activity.sortOrder = "desc";

					Drawable drawable = activity.getResources().getDrawable(
								R.drawable.icon_salesnum_droping);
					drawable.setBounds(0, 0,drawable.getMinimumWidth(),
								drawable.getMinimumHeight());
					this.activity.priceView.setCompoundDrawables(null, null,drawable, null);
				}
				// The reload happens after every price tap, so each tap re-sorts the list in its
				// new direction.
				this.activity.loadData(0, false);
				break;
		}

	}
}
