/*
 * Runnable for the web page bridge that updates the web activity's header. Status "1" also shows
 * the cart area and loads its icon. Any non-empty status applies a non-empty title. An empty
 * status skips everything, including the title.
 */
package com.quameren.emaintainforseller.ui;

import android.text.TextUtils;
import android.view.View;

import com.quameren.emaintainforseller.ui.WebViewActivity.WebAppInterface;
import com.quameren.emaintainforseller.util.CartIconLoader;

class WebTitleUpdateTask implements Runnable {
	
	final WebAppInterface webInterface;
	private final String status;
	private final String title;
	
	WebTitleUpdateTask(WebAppInterface webInterface, String status,
			String title) {
		this.webInterface = webInterface;
		this.status = status;
		this.title = title;
	}

	@Override
	public void run() {
		if (!TextUtils.isEmpty(status)) {
			if("1".equals(status)){  
				webInterface.activity.cartLayout.setVisibility(View.VISIBLE);
				CartIconLoader.loadCartIcon(webInterface.activity.cartIcon);
				//刷新网页标题
				if (!TextUtils.isEmpty(title)) {
					webInterface.activity.titleText = title;  
					webInterface.activity.refreshTitle();
				}
			}else{
				if (!TextUtils.isEmpty(title)) {
					webInterface.activity.titleText = title;    
					webInterface.activity.refreshTitle();
				}
			}
		}
	}
	
}
