/*
 * Shared click handler for CustomDialog's three buttons. It maps the ok, middle and cancel ids to
 * 256, 512 and 768 for the button listener, if one is set, and then cancels the dialog.
 */
package com.quameren.emaintainforseller.ui.dialog;

import android.view.View;

import com.quameren.emaintainforseller.R;

class DialogClickListener implements View.OnClickListener {

	final CustomDialog owner;

	DialogClickListener(CustomDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		int vid = v.getId();
		if (owner.buttonListener != null) {
			if (vid == R.id.comm_dialog_btn_ok) {
				owner.buttonListener
						.onButtonClick(256);
			} else if (vid == R.id.comm_dialog_btn_middle) {
				owner.buttonListener
						.onButtonClick(512);
			} else if (vid == R.id.comm_dialog_btn_cancel) {
				owner.buttonListener
						.onButtonClick(768);
			}
		}
		// Cancel runs on every click, even with no listener or an unmatched id.
		owner.cancel();
	}

}
