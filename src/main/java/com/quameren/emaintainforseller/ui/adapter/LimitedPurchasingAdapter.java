package com.quameren.emaintainforseller.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.LimitedPurchasingInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * 商品分类适配器
 * 
 * @ClassName: LimitedPurchasingAdapter
 * 
 */
public class LimitedPurchasingAdapter extends BaseListAdapter<LimitedPurchasingInfo> {

	/**
	 * One placeholder covers loading, an empty URL and failure. Sampled RGB_565 bitmaps keep
	 * memory low.
	 */
	private DisplayImageOptions displayOptions;

	public LimitedPurchasingAdapter(Context context) {
		super(context);
		this.context = context;
		initOptions();
	}

	private void initOptions() {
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
		LimitedPurchasingHolder holder;
		if (v == null) {
			v = View.inflate(context, R.layout.lv_item_commodity_filter, null);
			holder = new LimitedPurchasingHolder(v);
			v.setTag(holder);
		} else {
			holder = (LimitedPurchasingHolder) v.getTag();
		}

		LimitedPurchasingInfo info = getItems().get(position);

		holder.marketPriceView.setText("\u00a5" + info.getMarketPrice());
		holder.sellingPriceView.setText("\u00a5" + info.getSellingPrice());
		// The OR keeps the paint's existing flags. Every row sets the strike, so recycled views
		// stay consistent.
		holder.marketPriceView.getPaint().setFlags(holder.marketPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		// A sales count of 12 shows "已售12件".
		holder.salesNumView.setText("已售" + info.getSalesNum() + "件");
		holder.nameView.setText(info.getName());
		ImageLoader.getInstance().displayImage(info.getPicUrl(), holder.imageView, displayOptions);

		return v;
	}
}
