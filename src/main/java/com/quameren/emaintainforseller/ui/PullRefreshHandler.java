/*
 * Handler for the web home's pull-to-refresh view, with three messages: one ends a refresh, one
 * sets the pull mode by index, and message 3 ends any running refresh and restores the mode stored
 * in the container.
 */
package com.quameren.emaintainforseller.ui;

import android.os.Handler;
import android.os.Message;

import com.quameren.emaintainforseller.entity.JsCallback;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshHandler extends Handler {

    final OneTabHomeActivity activity;
    PullRefreshHandler(OneTabHomeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case JsCallback.MSG_REFRESH_COMPLETE:
                activity.webHolder.pullRefreshWebView.onRefreshComplete();
                break;
            case JsCallback.MSG_SET_REFRESH_MODE:
                // arg1 indexes Mode.values() in declaration order, so arg1 0 selects the first
                // declared mode; negative or too-large values are ignored.
                int index = msg.arg1;
                PullToRefreshBase.Mode[] modes = PullToRefreshBase.Mode.values();
                if (index < modes.length && index >= 0) {
                    activity.webHolder.pullRefreshWebView.setMode(modes[index]);
                }
                break;

            case 3: //更新刷新模式
                // A refresh that is still running is completed before the mode is reset, so the
                // pull indicator does not stay open.
                if (activity.webHolder.pullRefreshWebView != null) {
                    if (activity.webHolder.pullRefreshWebView.isRefreshing()) {
                        activity.webHolder.pullRefreshWebView.onRefreshComplete();
                    }
                    activity.webHolder.pullRefreshWebView.setMode(activity.webHolder.refreshMode);
                }
                break;
        }
    }
}
