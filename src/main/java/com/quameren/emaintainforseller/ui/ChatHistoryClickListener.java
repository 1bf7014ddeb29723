/*
 * Opens the chat history screen when the chat login preference is set; otherwise it shows a toast
 * asking the user to try again later.
 */
package com.quameren.emaintainforseller.ui;

import android.content.Intent;
import android.view.View;

import com.quameren.emaintainforseller.store.UserPrefs;
import com.quameren.emaintainforseller.ui.dialog.ToastUtil;

class ChatHistoryClickListener  implements View.OnClickListener {
    final HomeActivity homeActivity;

    ChatHistoryClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(View view) {
        if (!UserPrefs.isChatLogined()) {
            ToastUtil.show("聊天信息正在初始化，请稍后再试！");
        } else {
            Intent intent = new Intent(homeActivity, ChatHistoryActivity.class);
            homeActivity.startActivity(intent);
            // The new-message dot is hidden only when the history screen is actually opened.
            homeActivity.chatNewMsgTip.setVisibility(View.GONE);
        }
    }
}
