package com.quameren.emaintainforseller.ui;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshCompleteTask2 implements Runnable {
		
	final WebViewContainer2 owner;	
	private final PullToRefreshBase pullRefresh;
		
    RefreshCompleteTask2(WebViewContainer2 owner, PullToRefreshBase pullRefresh) {
        this.owner = owner;
		this.pullRefresh = pullRefresh;
	}

	@Override
    public void run() {
        // Call onRefreshComplete when the list has been refreshed.
    	pullRefresh.onRefreshComplete();
    }
}
