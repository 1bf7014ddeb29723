/*
 * Runnable that calls onRefreshComplete on the pull-to-refresh view it was given, which ends that
 * view's refreshing state.
 */
package com.quameren.emaintainforseller.ui.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshCompleteRunnable implements Runnable
{
	final RefreshWebViewFragment fragment;

	private final PullToRefreshBase refreshView;

	RefreshCompleteRunnable(RefreshWebViewFragment fragment, PullToRefreshBase refreshView)
	{
		this.fragment = fragment;
		this.refreshView = refreshView;
	}

	@Override
	public void run()
	{
		refreshView.onRefreshComplete();
	}
}
