package com.quameren.emaintainforseller.ui.adapter;

import com.quameren.emaintainforseller.ui.dialog.DialogButtonListener;

/**
 * Remembers which row the confirmation dialog was opened for.
 */
class DeleteCallback implements DialogButtonListener {

	private final int position;
	final DeleteClickListener parent;

	DeleteCallback(DeleteClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onButtonClick(int which) {
		// 对话框回传按钮码 256 时执行删除
		if (which == 256) {
			// A failed removal is only logged, so the dialog closes without crashing.
			try {
				parent.adapter.removeConversation(position);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
