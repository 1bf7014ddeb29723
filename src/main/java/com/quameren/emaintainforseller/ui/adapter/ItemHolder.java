package com.quameren.emaintainforseller.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Has no constructor. Its views must be assigned before the holder is used.
 */
class ItemHolder {

    View unreadMarker;
    View deleteView;

    FrameLayout container;

    TextView titleView;
    TextView subtitleView;
    TextView detailView;
}
