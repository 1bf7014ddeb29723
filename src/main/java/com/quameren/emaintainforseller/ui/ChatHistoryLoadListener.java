package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.ui.adapter.Refreshable;

/**
 * After a refresh, an empty conversation list turns off loading more and shows the empty view.
 */
class ChatHistoryLoadListener implements Refreshable {
    final ChatHistoryActivity activity;

    ChatHistoryLoadListener(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refresh() {
        if (activity.conversationAdapter.isEmpty()) {
            activity.setCanLoadMore(false);
            activity.showEmpty();
        }
    }
}
