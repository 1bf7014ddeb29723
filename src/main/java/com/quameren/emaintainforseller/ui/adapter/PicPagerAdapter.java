package com.quameren.emaintainforseller.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.CommodityDetailsInfo;
import com.jfeinstein.jazzyviewpager.PagerAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

/**
 *
 *@ClassName: PicPagerAdapter
 *@Description: 网络图片轮播View适配器
 *
 */
public class PicPagerAdapter extends PagerAdapter {

    private List<CommodityDetailsInfo.Pics> pics;

    private Context context;

    private DisplayImageOptions displayOptions;

    /**
     * The list is held, not copied. After setPics, the pager must be notified to pick up the
     * change.
     */
    public PicPagerAdapter(Context context, List<CommodityDetailsInfo.Pics> pics) {
        this.context = context;
        this.pics = pics;
        initOptions();
    }

    private void initOptions() {
        // Images are stretched to the page size. There is no placeholder, so a page stays blank
        // until its image loads.
        displayOptions = (new DisplayImageOptions.Builder())
                .cacheInMemory().cacheOnDisc()
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(300))
                .build();
    }

    public List<CommodityDetailsInfo.Pics> getPics() {
        return pics;
    }

    public void setPics(List<CommodityDetailsInfo.Pics> pics) {
        this.pics = pics;
    }

    public boolean isEmpty() {
        return ((pics == null) || (pics.size() < 1));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Each page is inflated fresh and removed here, so page views are never reused.
        container.removeView((View) object);
    }

    /**
     * Integer.MAX_VALUE pages make a multi-image pager appear endless, and instantiateItem wraps
     * the positions.
     */
    @Override
    public int getCount() {
        // 单张图片不循环，多张时无限轮播
        return isEmpty() ? 0 : (pics.size() == 1 ? 1 : Integer.MAX_VALUE);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Maps a virtual page to a real image, so page 7 with 3 pics shows index 1. This is only
        // reached when the list is non-empty, because getCount is 0 otherwise.
        position = position % pics.size();

        View convertView = View.inflate(context, R.layout.viewpager_item_main_ad, null);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.main_ad_img);
        // The tag holds the real image index, not the virtual page position.
        imageView.setTag(position);

        CommodityDetailsInfo.Pics pic = pics.get(position);
        ImageLoader.getInstance().displayImage(pic.getPicUrl(), imageView, displayOptions, null);

        container.addView(convertView);
        return convertView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
