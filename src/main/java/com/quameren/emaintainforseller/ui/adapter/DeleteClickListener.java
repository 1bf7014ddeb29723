package com.quameren.emaintainforseller.ui.adapter;

import android.view.View;

import com.quameren.emaintainforseller.ui.dialog.DialogBuilder;

class DeleteClickListener implements View.OnClickListener {

    final ConversationListAdapter adapter;

    DeleteClickListener(ConversationListAdapter owner) {
        this.adapter = owner;
    }

    @Override
    public void onClick(View v) {
        // The delete view's tag must hold the row position as an Integer, otherwise this cast
        // fails.
        int position = (Integer) v.getTag();

        // Nothing is removed until the user confirms in the dialog.
        DialogBuilder.with(adapter.context).setTitle("删除确认提示")
                .setPositiveText("确定").setNegativeText("取消")
                .setMessage("确定要删除吗?")
                .show(new DeleteCallback(this, position));
    }
}
