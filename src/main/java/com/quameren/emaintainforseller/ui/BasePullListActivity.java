/*
 * Shared logic for paged pull-to-refresh lists. Subclasses supply the views, the adapter and the
 * three loading hooks. A first-page result goes through handleResult, which replaces the adapter
 * contents and records the page counters; later pages go through appendItems. onLoadComplete then
 * refreshes the footer label and ends the refresh animation. Page numbers are zero-based strings
 * parsed with Integer.valueOf, and hasNextPage compares them with the page total to decide whether
 * more can load.
 */
package com.quameren.emaintainforseller.ui;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quameren.emaintainforseller.entity.EntityList;
import com.quameren.emaintainforseller.ui.adapter.BaseListAdapter;
import com.quameren.emaintainforseller.ui.userdefined.CommLoadErrLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public abstract class BasePullListActivity<T> extends BaseActivity {

    /** Pull To Refresh List */
    PullToRefreshListView pullListView;

    /** 数据适配器 */
    BaseListAdapter<T> adapter;

    /** 背景视图 */
    ImageView backgroundImage;

    /** 数据空状态加载视图 */
    View emptyLayout;

    /** 错误提示视图 */
    CommLoadErrLayout errorLayout;

    /** 数据空状态提示文本描述 */
    TextView emptyTip;

    /** 当前页 */
    int currentPage;

    /** 总页数 */
    int totalPages;

    /** 下拉、上拉刷新监听 */
    OnRefreshListener2<ListView> refreshListener = new PullRefreshListener(this);

    /** 是否可以加载更多 */
    boolean canLoadMore = true;

    /**
     * sendRefreshMessage posts through this handler, which is built around this activity.
     */
    private Handler handler = new PullListHandler(this);

    /**
     * 加载首页数据
     */
    protected abstract void loadFirstPage();

    /**
     * 加载下一页数据
     */
    protected abstract void loadNextPage();

    /**
     * 释放旧数据
     */
    protected abstract void resetData();

    /**
     * Sends what = 0 with no payload; PullListHandler decides what happens next.
     */
    void sendRefreshMessage() {
        handler.sendEmptyMessage(0);
    }

    /**
     * 显示页面状态
     * 
     * @param state
     */
    protected void showPageState(int state) {
        // 0 shows the empty view, 1 the error view and 2 the list; any other value leaves
        // visibility unchanged. All three views must be assigned by the subclass first.
        switch (state) {
        case 0: // EMPTY
            this.pullListView.setVisibility(View.GONE);
            this.emptyLayout.setVisibility(View.VISIBLE);
            this.errorLayout.setVisibility(View.GONE);
            break;
        case 1: // ERROR
            this.pullListView.setVisibility(View.GONE);
            this.emptyLayout.setVisibility(View.GONE);
            this.errorLayout.setVisibility(View.VISIBLE);
            break;
        case 2: // OK
            this.pullListView.setVisibility(View.VISIBLE);
            this.emptyLayout.setVisibility(View.GONE);
            this.errorLayout.setVisibility(View.GONE);
            break;
        }
    }

    /**
     * 设置背景
     * 
     * @param draw
     */
    protected void setBackgroundImage(Drawable draw) {
        this.backgroundImage.setBackground(draw);
    }

    /**
     * 设置状态提示的文字
     * 
     * @param text
     */
    protected void setTipText(String text) {
        this.emptyTip.setText(text);
    }

    /**
     * 设置背景图片是否显示
     * 
     * @param visible
     */
    protected void setBackgroundImageVisible(boolean visible) {
        if (visible) {
            this.backgroundImage.setVisibility(View.VISIBLE);
        } else {
            this.backgroundImage.setVisibility(View.GONE);
        }
    }

    protected boolean isListEmpty(EntityList<T> data) {
        // Expects a non-null result object; a null or zero-size item list counts as empty.
        if (data.getItems() == null || data.getItems().size() <= 0) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * 刷新列表底部信息显示
     * @param data
     * @param adapter
     */
    protected void updateLoadingLabel(EntityList<T> data, ListAdapter adapter) {
        if (data != null && adapter != null) {
            // With 20 rows in the adapter and a total of 57, the label reads 已加载(20/57).
            String info = "(" + adapter.getCount() + "/" + data.getTotalCount() + ")";
            this.pullListView.getLoadingLayoutProxy().setLastLoadedLabel("已加载" + info);

            // The load state follows hasNextPage, so this must run after currentPage and
            // totalPages are updated for the result.
            if (hasNextPage()) {
                this.pullListView.getLoadingLayoutProxy().setLoadState(true);
            } else {
                this.pullListView.getLoadingLayoutProxy().setLoadState(false);
            }
        }
    }
    
    /**
     * 读取列表完成
     * @param data
     * @param adapter
     */
    protected void onLoadComplete(EntityList<T> data, ListAdapter adapter) {
        updateLoadingLabel(data, adapter);
        // Stops the pull indicator after the label has been refreshed.
        this.pullListView.onRefreshComplete();
    } 

    /**
     * 设置是否可以继续加载
     * 
     * @param state
     */
    protected void setCanLoadMore(boolean state) {
        this.canLoadMore = state;
    }

    /**
     * 判断是否为首页
     * 
     * @param data
     * @return
     */
    protected boolean isFirstPage(EntityList<T> data) {

        // A non-numeric page string throws NumberFormatException here; only page "0" counts as the
        // first page.
        if (Integer.valueOf(data.getPage()) == 0) {
            return true;
        }
        return false;
    }

    /**
     * 处理首页查询结果
     * 
     * @param data
     */
    protected void handleResult(EntityList<T> data) {
        if (isListEmpty(data)) {
            // An empty first page leaves the adapter, currentPage and totalPages unchanged and
            // only switches to the empty view.
            showPageState(0);
        } else {
            // resetData runs before the counters and adapter contents are replaced.
            resetData();
            this.currentPage = Integer.valueOf(data.getPage());
            this.totalPages = Integer.valueOf(data.getTotalPages());
            this.adapter.clear();
            this.adapter.addItems(data.getItems());
            showPageState(2);
        }
    }

    /**
     * 判断是否还有下一页
     * 
     * @return
     */
    protected boolean hasNextPage() {
        // Zero-based: with totalPages 3, page 1 gives 2 < 3, so more pages exist; page 2 gives 3 <
        // 3, so none remain.
        return this.currentPage + 1 < this.totalPages;
    }

    /**
     * 读取失败处理
     */
    protected void setErrorRetry() {
        showPageState(1);
        // A new retry listener wrapping this activity is attached on each failure.
        this.errorLayout.setRetryListener(new PullListRefreshListener(this));
    }

    /**
     * 追加查询到更多数据
     * 
     * @param data
     */
    protected void appendItems(EntityList<T> data) {
        // Adds items straight into the adapter's item list and then notifies; totalPages keeps the
        // value set by the first page.
        this.adapter.getItems().addAll(data.getItems());
        this.currentPage = Integer.valueOf(data.getPage());
        this.adapter.notifyDataSetChanged();
    }
}
