package com.quameren.emaintainforseller.ui;

import android.text.TextUtils;

import com.quameren.emaintainforseller.AppActivityStack;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.quameren.emaintainforseller.ui.WebViewActivity.WebAppInterface;

class FinishOthersTask implements Runnable {

	final WebAppInterface webInterface;
	private final String status;
	
	FinishOthersTask(WebAppInterface webInterface, String status) {
		this.webInterface = webInterface;
		this.status = status;
	}

	@Override
	public void run() {
		if(!TextUtils.isEmpty(status)){
			if("1".equals(status)){
				if(AppActivityStack.getInstance().activities!=null&&AppActivityStack.getInstance().activities.size()>1){
					AppActivityStack.getInstance().finishOthers();
				}
			}
			UserPrefs.setRefreshFlag(true);
		}
	}
	
}
