/*
 * Reacts to a choice in one of the recommend-service spinners. A selection that has a service id
 * and differs from the activity's last selected service is copied into its level, clearing the
 * levels after it. Its children are then requested for the next level. The selection is recorded
 * in every case.
 */
package com.quameren.emaintainforseller.ui;

import android.view.View;
import android.widget.AdapterView;

import com.quameren.emaintainforseller.entity.RecommendService;
import com.quameren.emaintainforseller.ui.adapter.RecommendServiceAdapter;

class RecommendSpinnerListener implements AdapterView.OnItemSelectedListener {

    final RecommendServiceActivity activity;

    RecommendSpinnerListener(RecommendServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view,
            int position, long id) {
        RecommendServiceAdapter adapter = (RecommendServiceAdapter) adapterView
                .getAdapter();
        RecommendService item = adapter.getItem(position);
        String serviceId = item.getServiceId();
        int level = item.getLevel();
        int updatingLevel = level + 1;
        // A null id, as on the placeholder row, or a repeat of the last selection sends no
        // request; sameness is decided by RecommendService's equals.
        if ((serviceId != null) && !item.equals(activity.selectedService)) {
            activity.putServiceAndClearAfter(level, RecommendService.copyFrom(item));
            // For example, an item of level 1 requests level 2, which RecommendListHandler shows
            // as a new spinner row.
            activity.requestRecommendServices(serviceId, updatingLevel);
        }
        // Recorded even when no request was sent, so reselecting the same item later is treated as
        // a repeat.
        activity.selectedService = item;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
