/*
 * Shows product categories as expandable rows. Each title has an icon, a name and the subcategory
 * names, and each content area holds an inner ListView of subcategories built by ChildAdapter.
 * Until the first collapse, drawing the first title expands it automatically; after that, titles
 * take their arrow and subcategory text from the current expansion state. The adapter is its own
 * expand/collapse listener, so it restyles the title when a row expands or collapses. Clicking a
 * title with no subcategory names shows a toast.
 */
package com.quameren.emaintainforseller.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.CommodityClassity;
import com.quameren.emaintainforseller.entity.CommodityClassity.CommodityClassChild;
import com.quameren.emaintainforseller.ui.dialog.ToastUtil;
import com.nhaarman.listviewanimations.itemmanipulation.ExpandCollapseListener;
import com.nhaarman.listviewanimations.itemmanipulation.ExpandableListItemAdapter;
import com.nhaarman.listviewanimations.itemmanipulation.ExpandableListItemAdapter.ExpandableViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc :商品分类下使用的lv 适配器
 */

public class CommodityClassityAdapter extends ExpandableListItemAdapter<CommodityClassity> implements ExpandCollapseListener {
    /**
     * Loading options for category icons, built once in the constructor and shared by every title.
     */
    private DisplayImageOptions imageOptions;
    private Context context;
    private ChildAdapter childAdapter;
    /**
     * Overwritten on each content bind with that category's child array, so it holds the last
     * bound row's children and may be null.
     */
    private List<CommodityClassChild> childList;
    /**
     * Cleared by the first collapse and never set again. While it is set, position 0 is expanded
     * whenever its title is drawn.
     */
    private boolean useDefaultExpand = true;//是否使用默认展开状态

    public CommodityClassityAdapter(Context context) {
        super(context);
        this.context = context;
        initImageOptions();
        childList = new ArrayList<>();
        // The adapter listens to its own expand and collapse events so that onItemExpanded and
        // onItemCollapsed can restyle the title.
        setExpandCollapseListener(this);
    }

    private void initImageOptions() {

        // One placeholder covers loading, an empty URL and failure. Images are cached in memory
        // and on disk, subsampled by powers of two, decoded as RGB_565 (two bytes per pixel) and
        // faded in over 300 ms.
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

    /**
     * 设置Child项的list显示
     */
    private void bindChildList(int position, ClassityContentViewHolder childViewHolder) {
        // Each bind builds a new ChildAdapter, so child rows are never reused across binds. A null
        // child array leaves it empty, so a recycled ListView never keeps another category's
        // children.
        CommodityClassity classitem = getItem(position);
        childAdapter = new ChildAdapter(context);
        childList = classitem.getChildArray();
        childViewHolder.childListView.setAdapter(childAdapter);
        if (childList != null) {
            childAdapter.addItems(childList);

            // The category id is set only when children exist, because only their click listeners
            // read it.
            childAdapter.setCategoryId(classitem.getId());
            childAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View getContentView(int position, View convertView, ViewGroup parent) {
        ClassityContentViewHolder childViewHolder;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.lv_item_commodity_classity_content_lay, null);
            childViewHolder = new ClassityContentViewHolder(convertView);
            convertView.setTag(childViewHolder);

        } else {
            childViewHolder = (ClassityContentViewHolder) convertView.getTag();
        }

        // Bound on every call, for new and recycled views alike, so the inner list always matches
        // this position.
        bindChildList(position, childViewHolder);
        return convertView;

    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, ExpandableViewHolder expandableviewholder) {

        return null;
    }

    @Override
    public View getTitleView(int position, View convertView, ViewGroup parent) {
        View view;
        TextView nameView;//分类名称
        ImageView iconView, iconViewNext;//分类icon、指示符

        TextView childNames;//下级分类

        // A new title view is inflated on every call and convertView is ignored, so a GONE
        // visibility set below never carries over to another row.
        view = View.inflate(context, R.layout.lv_item_commodity_classity_title_lay, null);
        nameView = (TextView) view.findViewById(R.id.commodity_classity_parent_name);
        childNames = (TextView) view.findViewById(R.id.commodity_classity_childnames);
        iconView = (ImageView) view.findViewById(R.id.commodity_classity_parent_icon);
        iconViewNext = (ImageView) view.findViewById(R.id.commodity_classity_parent_icon_next);

        CommodityClassity classityItem = getItem(position);
        nameView.setText(classityItem.getName());
        childNames.setText(classityItem.getChildNames());

        ImageLoader.getInstance().displayImage(classityItem.getPicUrl(), iconView, imageOptions);
        // Example: in default mode the title at position 0 shows the expanded arrow and hides the
        // names. A title at position 2 with names shows the collapsed arrow and its names.
        if (useDefaultExpand) {//是否是默认情况上是展开状态

            if (position == 0) {

                // Runs each time the first title is drawn in default mode, so that row stays
                // expanded until any row collapses.
                expand(0);

                iconViewNext.setImageResource(R.drawable.icon_filfter_in);
                childNames.setVisibility(View.GONE);

            } else {

                if (!TextUtils.isEmpty(classityItem.getChildNames())) {
                    iconViewNext.setImageResource(R.drawable.icon_filfter_out);
                } else {
                    // With empty subcategory names the indicator is hidden entirely.
                    iconViewNext.setVisibility(View.GONE);
                }

                childNames.setVisibility(View.VISIBLE);

                childNames.setText(classityItem.getChildNames());

            }
        }//end useDefaultExpand
        else {//手动触发的逻辑
            // Only the GONE visibility from this check lasts; the image is set again below from
            // the expansion state.
            if (!TextUtils.isEmpty(classityItem.getChildNames())) {
                iconViewNext.setImageResource(R.drawable.icon_filfter_out);
            } else {
                iconViewNext.setVisibility(View.GONE);
            }


            // When expanded, the indicator shows the expanded arrow and the child names are hidden,
            // as onItemExpanded leaves them. When collapsed, the child names are shown again.
            if (isExpanded(position)) {
                iconViewNext.setImageResource(R.drawable.icon_filfter_in);
                childNames.setVisibility(View.GONE);
            } else {
                iconViewNext.setImageResource(R.drawable.icon_filfter_out);
                childNames.setVisibility(View.VISIBLE);
                childNames.setText(classityItem.getChildNames());
            }

        }


        return view;
    }

    @Override
    public void onItemCollapsed(int position) {
        useDefaultExpand = false;
        // The title is restyled only when a view for this position is found. Otherwise the next
        // getTitleView call draws the collapsed state from isExpanded.
        View tView = findViewForPosition(position);
        if (tView != null) {
            View view = getTitleView(position);
            ImageView iconNextView = (ImageView) view.findViewById(R.id.commodity_classity_parent_icon_next);
            TextView childNames = (TextView) view.findViewById(R.id.commodity_classity_childnames);

            CommodityClassity classityItem = getItem(position);

            iconNextView.setImageResource(R.drawable.icon_filfter_out);
            childNames.setVisibility(View.VISIBLE);
            childNames.setText(classityItem.getChildNames());
        }
    }

    @Override
    public void onItemExpanded(int position) {
        View view = getTitleView(position);
        ImageView iconNextView = (ImageView) view.findViewById(R.id.commodity_classity_parent_icon_next);
        TextView childNames = (TextView) view.findViewById(R.id.commodity_classity_childnames);
        CommodityClassity classityItem = getItem(position);
        // A category with empty subcategory names keeps the collapsed arrow. The names text is
        // hidden in both cases.
        if (TextUtils.isEmpty(classityItem.getChildNames())) {
            iconNextView.setImageResource(R.drawable.icon_filfter_out);
        } else {
            iconNextView.setImageResource(R.drawable.icon_filfter_in);
        }
        childNames.setVisibility(View.GONE);
    }


    @Override
    public void onTitleClicked(int position, View view) {

        CommodityClassity classityItem = getItem(position);
        // A title with empty subcategory names shows a toast saying the category has no goods yet.
        if (TextUtils.isEmpty(classityItem.getChildNames())) {
            ToastUtil.show("该分类下暂无商品");
        }
    }
}
