/*
 * Ends the refresh on the given pull-to-refresh view; WebViewContainer posts it 3000 ms after a
 * pull-up so that the indicator closes by itself.
 */
package com.quameren.emaintainforseller.ui;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshCompleteTask implements Runnable {

    final WebViewContainer container;

    private final PullToRefreshBase refreshable;

    RefreshCompleteTask(WebViewContainer container, PullToRefreshBase refreshable) {
        this.container = container;
        this.refreshable = refreshable;
    }

    @Override
    public void run() {
        refreshable.onRefreshComplete();
    }
}
