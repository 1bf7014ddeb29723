package com.quameren.emaintainforseller.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.CommodityShoppingCartInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * 
 * @ClassName: CartCommodityAdapter
 * @Description: 结算支付页面适配器
 */
public class CartCommodityAdapter extends BaseListAdapter<CommodityShoppingCartInfo> {

	/**
	 * Shared by both layouts. The same placeholder shows while loading, for an empty URL and when
	 * loading fails.
	 */
	private DisplayImageOptions displayOptions;

	/**
	 * Fixed at construction. It picks both the layout and the holder type, so a recycled view
	 * always carries the holder its mode expects.
	 */
	private boolean gridMode;

	public CartCommodityAdapter(Context context, boolean gridMode) {
		super(context);
		this.gridMode = gridMode;
		initOptions();
	}

	private void initOptions() {
		// Power-of-two sampling and RGB_565 keep thumbnail bitmaps small. The fade-in lasts 300
		// ms.
		displayOptions = (new DisplayImageOptions.Builder())
				.showStubImage(R.drawable.ic_lv_item_loading_default_bussdetail)
				.showImageForEmptyUri(R.drawable.ic_lv_item_loading_default_bussdetail)
				.showImageOnFail(R.drawable.ic_lv_item_loading_default_bussdetail).cacheInMemory()
				.cacheOnDisc().imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(300))
				.build();
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		if (gridMode) {
			CartGridHolder holder;

			if (v == null) {
				v = View.inflate(context, R.layout.gv_item_fill_order, null);
				holder = new CartGridHolder(v);
				v.setTag(holder);
			} else {
				holder = (CartGridHolder) v.getTag();
			}

			CommodityShoppingCartInfo info = getItems().get(position);
			// Commodity type "2" shows the tag icon. Any other value, including null, hides it,
			// which also clears the icon on a recycled cell.
			if ("2".equals(info.getCommodityType())) {
				holder.tagIconView.setVisibility(View.VISIBLE);
			} else {
				holder.tagIconView.setVisibility(View.GONE);
			}
			ImageLoader.getInstance().displayImage(info.getSmallPicUrl(), holder.imageView,
					displayOptions);
		} else {
			CartGoodsHolder holder;

			if (v == null) {
				v = View.inflate(context, R.layout.lv_item_fill_order, null);
				holder = new CartGoodsHolder(v);
				v.setTag(holder);
			} else {
				holder = (CartGoodsHolder) v.getTag();
			}

			CommodityShoppingCartInfo info = getItems().get(position);
			// A null or empty selling price falls back to the SKU price. For example, "" with a
			// SKU price of 120 shows "￥120".
			if (TextUtils.isEmpty(info.getSellingPrice())) {
				holder.priceView.setText("￥" + info.getSkuPrice());
			} else {
				holder.priceView.setText("￥" + info.getSellingPrice());
			}
			holder.numView.setText("× " + info.getSkuNum());
			if (TextUtils.isEmpty(info.getName())) { // 设置商品名称（名称为空时显示skuName）
				holder.nameView.setText(info.getSkuName());
			} else {
				holder.nameView.setText(info.getName());
			}
			if ("2".equals(info.getCommodityType())) {
				holder.tagIconView.setVisibility(View.VISIBLE);
			} else {
				holder.tagIconView.setVisibility(View.GONE);
			}
			ImageLoader.getInstance().displayImage(info.getSmallPicUrl(), holder.iconView,
					displayOptions);
		}

		return v;
	}

}
