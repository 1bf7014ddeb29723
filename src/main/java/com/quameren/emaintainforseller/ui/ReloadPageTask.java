package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.ui.WebViewActivity.WebAppInterface;

class ReloadPageTask implements Runnable {

	final WebAppInterface webInterface;
	
	ReloadPageTask(WebAppInterface webInterface) {
		this.webInterface = webInterface;
	}

	@Override
	public void run() {
		webInterface.activity.showChoosePhotoDialog();
	}
	
}
