/*
 * Handles the button choice in the dialog shown when the WAP pay result page fails to load. The
 * positive flag opens the order list with "0", sets RESULT_OK and closes the pay activity; any
 * other flag does nothing here.
 */
package com.quameren.emaintainforseller.ui;

import android.app.Activity;

import com.quameren.emaintainforseller.ui.dialog.DialogButtonListener;

class WapPayDialogListener implements DialogButtonListener {
	
	final WapPayView view;

    WapPayDialogListener(WapPayView view) {
    	this.view = view;
    }
	
    @Override
    public void onButtonClick(int flag) {
        // 256: positive button
        if(flag == 256){
        	// The order list is started before the activity finishes, so the user lands on it.
        	CommodityMyOrdersActivity.start(view.activity, "0");
            view.activity.setResult(Activity.RESULT_OK);
        	view.activity.finish();
        }
    }
}
