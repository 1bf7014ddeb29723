/*
 * Opens the commodity filter screen for one subcategory row, passing the row's name and id along
 * with the adapter's context and parent category id.
 */
package com.quameren.emaintainforseller.ui.adapter;

import android.view.View;

import com.quameren.emaintainforseller.entity.CommodityClassity.CommodityClassChild;
import com.quameren.emaintainforseller.ui.CommodityFilterActivity;

/**
 * Desc : 点击事件外部类
 */

class ChildClickListener implements View.OnClickListener {

    final ChildAdapter adapter;
    private final CommodityClassChild child;

    ChildClickListener(ChildAdapter adapter, CommodityClassChild classChild){
        this.adapter = adapter;
        this.child = classChild;
    }

    @Override
    public void onClick(View v) {

        // categoryId is read at click time, so a later setCategoryId call still takes effect.
        CommodityFilterActivity.start(adapter.context,child.getName(),adapter.categoryId,child.getId());
    }
}
