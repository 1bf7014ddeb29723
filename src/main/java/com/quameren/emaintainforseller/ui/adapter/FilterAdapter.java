/*
 * Lists product search results. Each row shows the name, sales count, selling price, a
 * struck-through market price and a product image loaded through shared display options.
 */
package com.quameren.emaintainforseller.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.CommodityFilterInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * Desc : 查询页面 商品查询 adapter
 */

public class FilterAdapter extends BaseListAdapter<CommodityFilterInfo> {

    /**
     * Built once per adapter and reused for every row's image request.
     */
    private DisplayImageOptions imageOptions;

    public FilterAdapter(Context context) {
        super(context);
        this.context = context;
        initImageOptions();
    }


    private void initImageOptions() {

        // The same options as the category icons: one placeholder for loading, an empty URL and
        // failure, memory and disk caching, power-of-two subsampling, RGB_565 decoding and a 300
        // ms fade-in.
        imageOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.ic_lv_item_loading_default_bussdetail)
                .showImageForEmptyUri(R.drawable.ic_lv_item_loading_default_bussdetail)
                .showImageOnFail(R.drawable.ic_lv_item_loading_default_bussdetail)
                .cacheInMemory()
                .cacheOnDisc()
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(300))// 渐显动画时间
                .build();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterViewHolder holder;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.lv_item_commodity_filter, null);
            holder = new FilterViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (FilterViewHolder) convertView.getTag();
        }

        CommodityFilterInfo filterInfo = items.get(position);
        // Prices are concatenated after a yen sign with no formatting, so a value of 99.5 shows as
        // ￥99.5.
        holder.marketPriceView.setText("￥" + filterInfo.getMarketPrice());
        // Paint flags are shared per view, so the strike-through stays on a recycled row. It is
        // added to the paint's other flags.
        holder.marketPriceView.getPaint().setFlags(holder.marketPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//添加中划线
        holder.sellingPriceView.setText("￥" + filterInfo.getSellingPrice());
        // The sales text wraps the count, so 12 becomes 已售12件.
        holder.salesNumView.setText("已售" + filterInfo.getSalesNum() + "件");
        holder.nameView.setText(filterInfo.getName());
        // Requested on every bind, for new and recycled rows, with the stub image shown while the
        // image loads.
        ImageLoader.getInstance().displayImage(filterInfo.getPicUrl(), holder.iconView, imageOptions);

        return convertView;
    }
}
