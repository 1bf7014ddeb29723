/*
 * FrameLayout base for dialog bodies; it holds the enclosing Dialog so child views and their
 * listeners can cancel it.
 */
package com.quameren.emaintainforseller.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;

public class BaseDialogLayout extends FrameLayout {
	protected Dialog dialog;
	public BaseDialogLayout(Context context) {
		super(context);
	}
	
	
	public void setDialog(Dialog d) {
		dialog = d;
	}


}
