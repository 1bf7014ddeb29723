/*
 * Base for list fragments that page through server results with pull-to-refresh. Pulling down asks
 * the subclass for the first page, and pulling up asks it for the next page. The subclass passes
 * each result back through replaceData or appendData, then applyLoadResult. currentPage and
 * totalPages are shared by the update methods and hasNextPage, and the footer label and load state
 * are derived from them. showState switches between the list, the loading view and the error
 * layout, and the error layout's reload restarts from the first page.
 */
package com.quameren.emaintainforseller.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quameren.emaintainforseller.entity.EntityList;
import com.quameren.emaintainforseller.ui.adapter.EntityAdapter;
import com.quameren.emaintainforseller.ui.userdefined.CommLoadErrLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public abstract class PullListFragment<T> extends BaseFragment {
    PullToRefreshListView pullListView;
    EntityAdapter<T> adapter;
    /**
     * Zero-based index of the last page loaded, read from the result's page field; totalPages
     * comes from the same result.
     */
    int currentPage;
    int totalPages;
    CommLoadErrLayout errorLayout;
    TextView messageView;
    View loadingView;
    PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

        @Override
        public void onPullDownToRefresh(
                PullToRefreshBase<ListView> refreshView) {
            requestFirstPage();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            requestNextPage();
        }
    };
    /**
     * Created with no explicit Looper, so it runs on the creating thread's looper. Every message,
     * whatever its content, redraws the adapter and ends the refresh animation.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 更新数据
            adapter.notifyDataSetChanged();
            // 停止刷新
            pullListView.onRefreshComplete();
        }
    };
    boolean canLoadMore = true;

    @Override
    public void onPrepare() {

    }

    @Override
    public void onData(Object obj) {

    }

    @Override
    public void onUserVisible(boolean visible) {

    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onRefresh() {

    }

    protected boolean isEmpty(EntityList<T> list) {
        // A null item list counts as empty, the same as a list with no items.
        return list.getItems() == null || list.getItems().size() <= 0;
    }

    protected boolean isFirstPage(EntityList<T> list) {
        // Pages are numbered from zero, so page 0 is the first page.
        return Integer.valueOf(list.getPage()) == 0;
    }

    /**
     * An empty first page empties the list and shows it, so it can be pulled to refresh; the old
     * page counters stay.
     */
    protected void replaceData(EntityList<T> list) {
        if (isEmpty(list)) {
            adapter.clearItems();
            showState(2);
        } else {
            // The counters are updated only when the page has items, so an empty result leaves
            // hasNextPage answering from the previous page.
            currentPage = Integer.valueOf(list.getPage());
            totalPages = Integer.valueOf(list.getTotalPages());
            adapter.clearItems();
            adapter.addItems(list.getItems());
            // Scrolls back to the top so the new first page is seen from its start.
            pullListView.getRefreshableView().setSelection(0);
            showState(2);
        }
    }

    protected boolean hasNextPage() {
        // With zero-based pages, currentPage 1 and totalPages 3 gives 2 < 3, so another page
        // exists; currentPage 2 gives 3 < 3, so none remains.
        return currentPage + 1 < totalPages;
    }

    protected abstract void requestNextPage();

    protected abstract void requestFirstPage();

    protected void applyLoadResult(EntityList<T> list,
                                   ListAdapter adapter) {
        updateFooter(list, adapter);
        // Runs after the footer update so the refresh indicator closes with the new label already
        // set.
        pullListView.onRefreshComplete();
    }

    protected void updateFooter(EntityList<T> list,
                                ListAdapter adapter) {
        if (list != null && adapter != null) {
            // For example, 20 rows shown out of a total of 45 gives "(20/45)".
            String adapterCount = "(" + adapter.getCount() + "/"
                    + list.getTotalCount() + ")";
            pullListView.getLoadingLayoutProxy().setLastLoadedLabel(
                    "已加载" + adapterCount);
            // The load state is true while hasNextPage reports further pages and false on the last
            // page.
            if (hasNextPage()) {
                pullListView.getLoadingLayoutProxy().setLoadState(true);
            } else {
                pullListView.getLoadingLayoutProxy().setLoadState(false);
            }

        }
    }

    protected void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    // 0: loadingView shown, 1: error layout shown, 2: list shown
    protected void showState(int state) {
        // Any value other than 0, 1 or 2 leaves all three views as they are.
        switch (state) {
            case 0:
                pullListView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                break;
            case 1: // 加载失败

                pullListView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                break;
            case 2: // 正常
                pullListView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    protected void showLoadError() {
        showState(1);
        // Both network and data errors trigger the same reload: the loading view shows while the
        // first page is requested again.
        errorLayout.setOnReloadListener(new CommLoadErrLayout.OnReloadListener() {

            @Override
            public void onNetError() {
                // Queues a redraw and the end of any running refresh, then swaps in the loading
                // view before the new request starts.
                sendUpdateMessage();
                showState(0);
                requestFirstPage();
            }

            @Override
            public void onDataErr() {
                sendUpdateMessage();
                showState(0);
                requestFirstPage();
            }
        });
    }

    protected void setMessageText(String msg) {
        messageView.setText(msg);
    }

    protected void appendData(EntityList<T> list) {
        // Adds rows straight to the adapter's item list without notifying it; the list redraws
        // when notifyDataSetChanged next runs. totalPages is not changed here.
        adapter.getItems().addAll(list.getItems());
        currentPage = Integer.valueOf(list.getPage());
    }

    private void sendUpdateMessage() {
        // The what value 0 is not read; any message triggers the same update.
        handler.sendEmptyMessage(0);
    }

}
