/*
 * Maps title-bar clicks in TitleActivity to its actions: back and close both call goBack, the
 * right button calls onRightClick, the cart area calls onCartClick, and any other id does nothing.
 */
package com.quameren.emaintainforseller.ui;

import android.view.View;

import com.quameren.emaintainforseller.R;

class TitleClickListener implements android.view.View.OnClickListener {

    final TitleActivity activity;

    TitleClickListener(TitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Falls through to the close case, so back and close behave the same.
            case R.id.comm_titlebar_back:
            case R.id.comm_titlebar_close:
                activity.goBack();
                break;
            case R.id.comm_titlebar_right_btn:
                activity.onRightClick();
                break;
            case R.id.title_commodity_cart_lay:
                activity.onCartClick();
                break;
            default:
                break;
        }
    }
}
