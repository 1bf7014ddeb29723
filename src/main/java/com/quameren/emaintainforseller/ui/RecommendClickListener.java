/*
 * Routes clicks in RecommendServiceActivity: the close view finishes the activity, the confirm
 * button calls confirm with the clicked view, and any other id is ignored.
 */
package com.quameren.emaintainforseller.ui;

import android.view.View;

import com.quameren.emaintainforseller.R;

class RecommendClickListener implements View.OnClickListener {

    final RecommendServiceActivity activity;

    RecommendClickListener(RecommendServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                activity.finish();
                break;
            case R.id.confirm_btn:
                activity.confirm(v);
                break;
            default:
                break;
        }
    }
}
