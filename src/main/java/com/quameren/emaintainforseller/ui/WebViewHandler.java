/*
 * Applies pull-to-refresh changes for WebViewActivity on the handler's thread, for messages posted
 * with JsCallback codes. MSG_REFRESH_COMPLETE ends the refresh, and MSG_SET_REFRESH_MODE sets the
 * mode whose index is in arg1. Message 3 ends any running refresh and restores the mode stored on
 * the content view.
 */
package com.quameren.emaintainforseller.ui;

import android.os.Handler;
import android.os.Message;

import com.quameren.emaintainforseller.entity.JsCallback;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class WebViewHandler extends Handler{
	
	final WebViewActivity activity;

    WebViewHandler(WebViewActivity activity) {
        this.activity = activity;
    }
	
	@Override
    public void handleMessage(Message msg) {
        switch(msg.what){
            case JsCallback.MSG_REFRESH_COMPLETE:
                activity.contentView.refreshView.onRefreshComplete();
                break;
            case JsCallback.MSG_SET_REFRESH_MODE:
            	// arg1 is an index into PullToRefreshBase.Mode's declared values, and out-of-range
            	// values are ignored. For example, 0 picks the first declared mode.
            	int modeInt = msg.arg1;
            	PullToRefreshBase.Mode[] modes = PullToRefreshBase.Mode.values();
            	if(modeInt < modes.length && modeInt >= 0){
            		activity.contentView.refreshView.setMode(modes[modeInt]);
            	}
            	break;
            case 3:
            	// Only this case checks refreshView for null; the other cases need it to exist
            	// already.
            	if(activity.contentView.refreshView != null){
                	if(activity.contentView.refreshView.isRefreshing()){
                		activity.contentView.refreshView.onRefreshComplete();
                	}
                	activity.contentView.refreshView.setMode(activity.contentView.mode);
                }
            	break;
            default:
                break;
        }
    }
}
