/*
 * Click listener that opens the home screen's shop drop-down by calling showDropDown on
 * HomeActivity.
 */
package com.quameren.emaintainforseller.ui;

import android.view.View;

class HomeClickListener implements View.OnClickListener {
    final HomeActivity homeActivity;

    HomeClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(View view) {
        homeActivity.showDropDown();
    }
}
