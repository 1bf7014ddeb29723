/*
 * Lists the subcategories inside one expanded category. Each row shows a subcategory name and gets
 * a click listener that opens the filter screen for that subcategory. Call setCategoryId with the
 * parent category's id, because the listener reads it from this adapter when the row is clicked.
 */
package com.quameren.emaintainforseller.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.CommodityClassity.CommodityClassChild;

/**
 * Desc : 销售连首页 分类页面使用的子listview适配器
 */

public class ChildAdapter extends BaseListAdapter<CommodityClassChild> {

    /**
     * Parent category id that every row click passes on; it stays null until setCategoryId is
     * called.
     */
    String categoryId;

    public ChildAdapter(Context context) {
        super(context);
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChildViewHolder holder;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.lv_item_commodity_classity_content_item_lay, null);
            holder = new ChildViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        CommodityClassChild classChild = items.get(position);

        holder.nameView.setText(classChild.getName());

        holder.layout.setOnClickListener(new ChildClickListener(this, classChild));
        return convertView;
    }
}
