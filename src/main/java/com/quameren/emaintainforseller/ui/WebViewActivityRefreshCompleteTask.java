/*
 * Runnable that ends the pull-to-refresh state of the given refresh view when run. It keeps a
 * reference to the owning container, but run only calls onRefreshComplete on the refresh view.
 */
package com.quameren.emaintainforseller.ui;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class WebViewActivityRefreshCompleteTask implements Runnable {
		
	final WebViewActivityContainer owner;	
	private final PullToRefreshBase pullRefresh;
		
    WebViewActivityRefreshCompleteTask(WebViewActivityContainer owner, PullToRefreshBase pullRefresh) {
        this.owner = owner;
		this.pullRefresh = pullRefresh;
	}

	@Override
    public void run() {
        // Call onRefreshComplete when the list has been refreshed.
    	pullRefresh.onRefreshComplete();
    }
}
