/*
 * Starts a product search when the soft keyboard's search key is pressed: the result area is
 * shown, the keyboard is hidden and the first page, index 0, is requested.
 */
package com.quameren.emaintainforseller.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.quameren.emaintainforseller.util.KeyboardUtils;

class CommoditySearchEditorActionListener implements TextView.OnEditorActionListener {
    final CommoditySearchActivity activity;

    CommoditySearchEditorActionListener(CommoditySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.resultLayout.setVisibility(View.VISIBLE);

            // 隐藏软键盘
            KeyboardUtils.hideSoftInput(activity, activity.searchInput);

            activity.loadSearchResults(0);
            handled = true;
        }
        // Returning true only for the search action consumes it; every other action returns false
        // and keeps its default handling.
        return handled;
    }
}
