package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.ui.adapter.Refreshable;

/**
 * After a refresh, an empty conversation list hides the edit button and shows the empty view.
 */
class ChatHistoryLoadListener implements Refreshable {
    final ChatHistoryActivity activity;

    ChatHistoryLoadListener(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refresh() {
        if (activity.conversationAdapter.isEmpty()) {
            activity.updateEditButton(false);
            activity.showEmpty();
        }
    }
}
