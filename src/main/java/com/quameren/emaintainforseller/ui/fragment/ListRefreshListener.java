package com.quameren.emaintainforseller.ui.fragment;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class ListRefreshListener implements OnRefreshListener2<ListView> {
    
	final BasePullListFragment<?> fragment;
	
	ListRefreshListener(BasePullListFragment<?> fragment) {
		this.fragment = fragment;
	}
	
	@Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Stamps the pull-down header with the current date and time in abbreviated form, then
        // reloads the first page.
        String label = DateUtils.formatDateTime(fragment.getActivity(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        fragment.loadFirstPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // When loading more is off, the pull still has to end, so completion is posted instead of
        // requesting a page.
        if (fragment.loadMoreEnabled) {
        	fragment.loadNextPage();
        } else {
        	fragment.notifyRefreshComplete();
        }
    }
}
