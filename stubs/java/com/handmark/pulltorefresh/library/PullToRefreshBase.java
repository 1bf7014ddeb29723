/*
 * Stand-in: the app-modified Android-PullToRefresh's PullToRefreshBase: a LinearLayout holding
 * one refreshable child made in the constructor. There is no gesture code: tests pull with
 * simulatePullDown()/simulatePullUp(), which obey the mode as a real pull would.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Keep this order: the app's web pages pick a mode by its index in values(). */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY
    }

    public interface OnRefreshListener2<V extends View> {

        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final LoadingLayoutProxy loadingLayout = new LoadingLayoutProxy();
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private boolean refreshing;
    private int pullUpToDoSthCount;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    /** The layout's attributes are given to the child too (as the library does), not its id. */
    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshableView = createRefreshableView(context, attrs);
        refreshableView.setId(View.NO_ID);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Makes the one child; called from the constructor, so it must not use subclass fields. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return loadingLayout;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Starts a refresh from code, as a pull from the start would (any mode but DISABLED). */
    public final void setRefreshing() {
        if (mode != Mode.DISABLED && !refreshing) {
            refreshing = true;
            if (listener != null) {
                listener.onPullDownToRefresh(this);
            }
        }
    }

    public final void onRefreshComplete() {
        refreshing = false;
    }

    /**
     * The app's addition, called when a web page is pulled up; what the modified library did
     * then is unknown, so it is only counted (see getPullUpToDoSthCount).
     */
    public void pullUpToDoSth() {
        pullUpToDoSthCount++;
    }

    public int getPullUpToDoSthCount() {
        return pullUpToDoSthCount;
    }

    /**
     * Test hook: a pull from the start. Allowed in PULL_FROM_START and BOTH while not
     * refreshing; then refreshing starts and onPullDownToRefresh is called. Returns whether it was.
     */
    public boolean simulatePullDown() {
        if (refreshing || (mode != Mode.PULL_FROM_START && mode != Mode.BOTH)) {
            return false;
        }
        refreshing = true;
        if (listener != null) {
            listener.onPullDownToRefresh(this);
        }
        return true;
    }

    /** Test hook: a pull from the end, allowed in PULL_FROM_END and BOTH (see simulatePullDown). */
    public boolean simulatePullUp() {
        if (refreshing || (mode != Mode.PULL_FROM_END && mode != Mode.BOTH)) {
            return false;
        }
        refreshing = true;
        if (listener != null) {
            listener.onPullUpToRefresh(this);
        }
        return true;
    }

    private static class LoadingLayoutProxy implements ILoadingLayout {

        private CharSequence lastUpdatedLabel;
        private CharSequence lastLoadedLabel;
        private boolean hasNextPage;

        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            lastUpdatedLabel = label;
        }

        @Override
        public void setLastLoadedLabel(CharSequence label) {
            lastLoadedLabel = label;
        }

        @Override
        public void setLoadState(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        @Override
        public CharSequence getLastUpdatedLabel() {
            return lastUpdatedLabel;
        }

        @Override
        public CharSequence getLastLoadedLabel() {
            return lastLoadedLabel;
        }

        @Override
        public boolean hasNextPage() {
            return hasNextPage;
        }
    }
}
