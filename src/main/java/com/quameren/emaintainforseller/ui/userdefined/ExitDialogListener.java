/*
 * Quits the whole app through the application singleton when button 256 of the exit dialog is
 * pressed; other button ids do nothing.
 */
package com.quameren.emaintainforseller.ui.userdefined;

import com.quameren.emaintainforseller.EMaintainForSellerApp;
import com.quameren.emaintainforseller.ui.dialog.DialogButtonListener;

class ExitDialogListener implements DialogButtonListener {
	ExitDialogListener(UrlRouteWebViewClient client){
		
	}

	@Override
	public void onButtonClick(int id) {

		if (id == 256) {
			EMaintainForSellerApp.getInstance().quitApp();
		}
	}
}
