/*
 * Binds commodity search results into list rows. Each row shows the name, the market price struck
 * through, the selling price and the number sold, and loads the picture through the shared
 * ImageLoader. Row views are reused through a CommoditySearchHolder stored as the view's tag. One
 * set of display options, built at construction, serves every image request.
 */
package com.quameren.emaintainforseller.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.CommoditySearch;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class CommoditySearchAdapter extends BaseListAdapter<CommoditySearch> {


    /**
     * Built once per adapter: one placeholder for loading, empty and failed images, memory and
     * disk caching, power-of-two downsampling, RGB_565 bitmaps and a 300 ms fade-in.
     */
    private DisplayImageOptions displayOptions;

    public CommoditySearchAdapter(Context context) {
        super(context);
        this.context = context;
        initDisplayOptions();
    }

    private void initDisplayOptions() {
        displayOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.ic_lv_item_loading_default_bussdetail)
                .showImageForEmptyUri(R.drawable.ic_lv_item_loading_default_bussdetail)
                .showImageOnFail(R.drawable.ic_lv_item_loading_default_bussdetail)
                .cacheInMemory().cacheOnDisc()
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(300)).build();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        CommoditySearchHolder holder;

        // A holder is inflated and tagged only for a new row; a recycled row already carries its
        // holder, so the view lookups run once per view.
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.lv_item_commodity_filter, null);
            holder = new CommoditySearchHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CommoditySearchHolder) convertView.getTag();
        }

        CommoditySearch item = items.get(position);
        holder.marketPriceText.setText("¥" + item.getMarketPrice());
        // ORs the strike-through flag into the paint's existing flags so the others stay set; the
        // flag stays on a reused view, which here only ever shows market prices.
        holder.marketPriceText.getPaint().setFlags(holder.marketPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.sellingPriceText.setText("¥" + item.getSellingPrice());
        holder.salesNumText.setText("已售" + item.getSalesNum()+"件");
        holder.nameText.setText(item.getName());

        // The stub image from the display options is shown while this row's picture loads.
        ImageLoader.getInstance().displayImage(item.getPicUrl(), holder.iconView, displayOptions);
        return convertView;
    }
}
