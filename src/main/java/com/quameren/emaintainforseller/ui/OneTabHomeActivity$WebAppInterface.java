package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.api.MainThreadHandler;

/**
 * Bridge object for page scripts; calls are posted to the main thread because they may arrive on
 * another thread.
 */
public class OneTabHomeActivity$WebAppInterface {
    final OneTabHomeActivity activity;

    protected OneTabHomeActivity$WebAppInterface(OneTabHomeActivity activity) {
        this.activity = activity;
    }

    public void getMallTitle(String type, String content) {
        MainThreadHandler.postToMainThread(new WebAppCallTask(this, type, content));
    }
}
