/*
 * Opens a one-to-one chat from a tapped row of the chat history list. Taps are ignored while the
 * adapter is in edit mode. A conversation whose user name equals the logged-in chat id shows an
 * error toast instead. Any other conversation starts IWantChatActivity with the user id and the
 * adapter's display name for that id.
 */
package com.quameren.emaintainforseller.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quameren.emaintainforseller.easemobchat.IWantChatActivity;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.quameren.emaintainforseller.ui.dialog.ToastUtil;
import com.easemob.chat.EMConversation;

class ChatHistoryItemClickListener implements AdapterView.OnItemClickListener {

    final ChatHistoryActivity activity;

    ChatHistoryItemClickListener(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        if (activity.conversationAdapter.isEditMode()) {
            return;
        }
        EMConversation conversation = activity.conversationAdapter
                .getItem((int) id);
        String userId = conversation.getUserName();
        if (userId.equals(UserPrefs.getChatId())) {
            ToastUtil.showError("不能与自己聊天哦");
        } else {
            // 进入聊天页面
            Intent intent = new Intent(activity, IWantChatActivity.class);
            intent.putExtra("userId", userId);
            intent.putExtra("nickName",
                    activity.conversationAdapter.getDisplayName(userId));
            activity.startActivity(intent);
        }
    }
}
