/*
 * Confirms a dial request from the web page: when button 256 is pressed it opens the phone dialer
 * with the stored tel: URI, then hands any callback text back to the page through the client.
 */
package com.quameren.emaintainforseller.ui.userdefined;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quameren.emaintainforseller.ui.dialog.DialogButtonListener;

class DialDialogListener implements DialogButtonListener {
	
	final UrlRouteWebViewClient client;
	private final String dialNumber;
	private final String callbackParam;

	DialDialogListener(UrlRouteWebViewClient client, String dialNumber, String callbackParam) {
		this.client = client;
		this.dialNumber = dialNumber;
		this.callbackParam = callbackParam;
	}

	@Override
	public void onButtonClick(int id) {
		// Any other button id leaves the dialer closed and sends no callback.
		if (id == 256) {

			client.context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(dialNumber)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			
			if (!TextUtils.isEmpty(callbackParam)) {
				client.setCallCountFromClient(callbackParam);
			}
		}
	}
}
