/*
 * Lists the tracking steps of a parcel, showing each step's description text and time in a row
 * reused through LogisticsViewHolder.
 */
package com.quameren.emaintainforseller.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.CommoityExpressInfo.ParcelList.ExpressWayDetail;

/**
 * Desc : 销售连 物流cart adapter
 */

public class LogisticsAdapter extends BaseListAdapter<ExpressWayDetail> {

    public LogisticsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogisticsViewHolder holder;

        if (convertView == null) {
            // The holder is created only with a new view and stored as its tag, which the else
            // branch relies on to reuse it.
            convertView = View.inflate(context, R.layout.lv_item_logistisc_lay, null);

            holder = new LogisticsViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (LogisticsViewHolder) convertView.getTag();
        }

        // Rows follow the order of the item list; nothing here sorts them by time.
        ExpressWayDetail wayDetail = getItems().get(position);
        holder.contextView.setText(wayDetail.getContext());
        holder.timeView.setText(wayDetail.getTime());
        return convertView;
    }
}
