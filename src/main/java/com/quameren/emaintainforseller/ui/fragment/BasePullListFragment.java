package com.quameren.emaintainforseller.ui.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quameren.emaintainforseller.entity.EntityList;
import com.quameren.emaintainforseller.ui.adapter.BaseListAdapter;
import com.quameren.emaintainforseller.ui.userdefined.CommLoadErrLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 可下拉刷新的列表Fragment基类
 */
public abstract class BasePullListFragment<T> extends BaseFragment {

    PullToRefreshListView listView;
    View emptyView;
    CommLoadErrLayout errorLayout;
    TextView emptyTipView;
    BaseListAdapter<T> listAdapter;

    // 分页控制
    int currentPage;
    /**
     * Pages are zero-based. currentPage is the index of the last page loaded and totalPages is the
     * count, so with 3 pages the last index is 2.
     */
    int totalPages;
    
    OnRefreshListener2<ListView> refreshListener = new ListRefreshListener(this);

    /**
     * Ends the pull through a posted message, so the completion runs after the current refresh
     * callback has returned.
     */
    private Handler handler = new RefreshCompleteHandler(this);
    
    boolean loadMoreEnabled = true;

    void notifyRefreshComplete() {
        handler.sendEmptyMessage(0);
    }

    /**
     * States are 0 empty, 1 load failure, 2 data. Exactly one of the list, empty and error views
     * ends up visible. Any other value changes nothing.
     */
    protected void showState(int state) {
        switch (state) {
            case 0://空数据
                listView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                break;
            case 1://加载失败
                listView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                break;
            case 2://正常数据
                listView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                break;
        }
    }
    
    /**
     * Updates the footer counts first, then ends the pull so the indicator stops.
     */
    protected void applyListData(EntityList<T> items, ListAdapter adapter) {
        updateFooter(items, adapter);
        listView.onRefreshComplete();
    }
    
    @Override
    public void setData(Object obj) {
        
    }
    
    @Override
    public void setPendingReload(boolean update) {
        
    }
    
    @Override
    public void reloadWebView() {
        
    }
    
    @Override
    public void forceReload() {
        
    }

    /**
     * A null or empty item list counts as empty, but items itself must not be null.
     */
    protected boolean isEmptyList(EntityList<T> items) {
        return items.getItems() == null || items.getItems().size() <= 0;
    }

    protected void setEmptyTip(String str) {
        emptyTipView.setText(str);
    }

    protected abstract void loadNextPage();

    protected abstract void loadFirstPage();

    protected void showLoadError() {
        showState(1);
        // Retrying from the error layout restarts the list at the first page.
        errorLayout.setRetryListener(new ErrorRetryListener(this));
    }
    
    /**
     * Example: 20 adapter rows out of 45 in total gives "已加载(20/45)". The load state follows
     * hasNextPage, so the page counters must already be updated. If items or adapter is null, the
     * footer is left unchanged.
     */
    protected void updateFooter(EntityList<T> items, ListAdapter adapter) {
        if (items != null && adapter != null) {
            String totalNum = "(" + adapter.getCount() + "/"
                    + items.getTotalCount() + ")";
            listView.getLoadingLayoutProxy().setLastLoadedLabel("已加载" + totalNum);
            if (hasNextPage()) {
                listView.getLoadingLayoutProxy().setLoadState(true);
            } else {
                listView.getLoadingLayoutProxy().setLoadState(false);
            }
        }
    }
    
    protected void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    protected void setItems(EntityList<T> items) {
        // 设置新的list
        if (isEmptyList(items)) {
            showState(0);
        } else {
            // Page values arrive as strings, and a non-numeric one throws NumberFormatException.
            // An empty result shows the empty view and keeps the old counters and adapter rows.
            currentPage = Integer.valueOf(items.getPage());
            totalPages = Integer.valueOf(items.getTotalPages());
            listAdapter.clear();
            listAdapter.addItems(items.getItems());
            // Scrolls back to the top because the whole list has just been replaced.
            listView.getRefreshableView().setSelection(0);
            showState(2);
        }
    }

    protected boolean isFirstPage(EntityList<T> items) {
        // Page numbering starts at 0.
        return Integer.valueOf(items.getPage()) == 0;
    }

    protected boolean hasNextPage() {
        // Example: currentPage 1 with totalPages 3 leaves page 2 to load. At page 2 this returns
        // false.
        return currentPage + 1 < totalPages;
    }
    
    protected void appendItems(EntityList<T> items) {
        // Appends into the adapter's own list and then notifies it. totalPages is not changed here
        // and keeps the value from the last setItems.
        listAdapter.getItems().addAll(items.getItems());
        currentPage = Integer.valueOf(items.getPage());
        listAdapter.notifyDataSetChanged();
    }
}
