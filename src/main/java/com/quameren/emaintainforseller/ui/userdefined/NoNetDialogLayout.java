/*
 * Content view for the no-network dialog. It inflates the two-button layout and sends both buttons
 * to one NoNetClickListener, which cancels the dialog and finishes the activity.
 */
package com.quameren.emaintainforseller.ui.userdefined;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.quameren.emaintainforseller.R;

public class NoNetDialogLayout extends FrameLayout {
	
	private OnClickListener clickListener = new NoNetClickListener(this);
	
	private Button goSetNetButton;
	private Button cancelButton;
	Dialog dialog;
	
	public NoNetDialogLayout(Context context)
	{
		super(context);
		View.inflate(getContext(), R.layout.cv_nonet_dialog, this);
		goSetNetButton = (Button) findViewById(R.id.cv_nonet_d_go_setnet);
		cancelButton = (Button) findViewById(R.id.cv_nonet_d_cancel);
		goSetNetButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		
	}
	
	/**
	 * Must be set before a button is tapped, because the click listener cancels this dialog.
	 */
	public void setDialog(Dialog dialog) {
		this.dialog = dialog;
	}
	
	
}
