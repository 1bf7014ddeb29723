/*
 * Holds the inner ListView of a category's content area, found once per inflated view and reused
 * when that view is recycled.
 */
package com.quameren.emaintainforseller.ui.adapter;

import android.view.View;
import android.widget.ListView;

import com.quameren.emaintainforseller.R;

/**
 * Desc : ExpandableListItemAdapter 使用的 child viewholder
 */

class ClassityContentViewHolder {

    ListView childListView;

    public ClassityContentViewHolder(View convertView) {

        childListView = (ListView) convertView.findViewById(R.id.commodity_classity_content_lv);
    }
}
