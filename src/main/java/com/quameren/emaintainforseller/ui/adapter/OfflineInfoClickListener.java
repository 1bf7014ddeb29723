/*
 * Handles clicks on an offline account row: the radio button selects or deselects that account,
 * and the image opens CommodityFillOffLineActivity with the row's item. Selection is kept in the
 * items' checked fields, which the adapter reads back when it redraws.
 */
package com.quameren.emaintainforseller.ui.adapter;

import android.view.View;
import android.widget.CompoundButton;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.CommodityOffLineInfo;
import com.quameren.emaintainforseller.ui.CommodityFillOffLineActivity;

class OfflineInfoClickListener implements View.OnClickListener {

    final OfflineInfoAdapter adapter;

    OfflineInfoClickListener(OfflineInfoAdapter offlineInfoAdapter){
        this.adapter = offlineInfoAdapter;
    }

    @Override
    public void onClick(View view) {
        // Reads the position that the adapter put in the view's tag during getView.
        int position = (Integer)view.getTag();
        CommodityOffLineInfo item = adapter.getItems().get(position);
        switch (view.getId()){
            case R.id.commodity_off_line_cb:
                // Checking reports the item, then clears every item's checked field and marks only
                // this one "1", e.g. clicking the third of four rows leaves 0,0,1,0, so the list
                // acts as single choice.
                if(((CompoundButton) view).isChecked()) {
                    adapter.selectionListener.onSelected(item);
                    for (int index = 0; index < adapter.getItems().size(); index++) {
                        adapter.getItems().get(index).setChecked("0");
                    }
                    if (0 == position) {
                        adapter.getItems().get(0).setChecked("1");
                    } else {
                        adapter.getItems().get(0).setChecked("0");
                    }
                    adapter.getItems().get(position).setChecked("1");

                    adapter.notifyDataSetChanged();
                } else {
                    // Unchecking clears only this item, and the selection listener is not told.
                    adapter.getItems().get(position).setChecked("0");
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.commodity_off_line_im:
                CommodityFillOffLineActivity.start(adapter.context, item);
                break;
        }
    }
}
