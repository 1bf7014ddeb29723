/*
 * Stand-in: the app-modified Android-PullToRefresh's ILoadingLayout (texts of the pull
 * indicator). setLastLoadedLabel and setLoadState are the app's additions; the getters let
 * tests read what was set.
 */
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

    void setLastUpdatedLabel(CharSequence label);

    /** e.g. "已加载(20/57)" */
    void setLastLoadedLabel(CharSequence label);

    /** Whether a further page can be loaded by pulling up. */
    void setLoadState(boolean hasNextPage);

    CharSequence getLastUpdatedLabel();

    CharSequence getLastLoadedLabel();

    boolean hasNextPage();
}
