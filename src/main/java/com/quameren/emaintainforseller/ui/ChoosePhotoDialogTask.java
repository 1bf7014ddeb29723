package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.ui.WebViewActivity.WebAppInterface;

class ChoosePhotoDialogTask implements Runnable {

	final WebAppInterface webInterface;
	
	ChoosePhotoDialogTask(WebAppInterface webInterface) {
		this.webInterface = webInterface;
	}

	@Override
	public void run() {
		webInterface.activity.showChoosePhotoDialog();
	}
	
}
