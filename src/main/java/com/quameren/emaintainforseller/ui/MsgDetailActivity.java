/*
 * Shows a message as a confirm dialog over a plain layout. The id, title and content come from
 * intent extras, and the dialog's answer goes to MsgDetailFinishListener. Every finish opens the
 * splash screen before closing this activity.
 */
package com.quameren.emaintainforseller.ui;

import android.content.Intent;
import android.os.Bundle;

import com.quameren.emaintainforseller.EMaintainForSellerApp;
import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.ui.dialog.DialogBuilder;

public class MsgDetailActivity extends TitleActivity {
	public static final String TAG = MsgDetailActivity.class.getSimpleName();
	private String msgId;
	private String msgTitle;
	private String msgContent;

	@Override
	public void initData() {
		
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_msg_detail);
		DialogBuilder.with(this).setMessage(msgContent).setTitle(msgTitle).setNegativeText("取消").setPositiveText("确定").setListener(new MsgDetailFinishListener(this));
	}

	@Override
	public void initContent() {
	}

	public void readExtras() {
		msgId = getIntent().getStringExtra("key_msgId");
		msgTitle = getIntent().getStringExtra("key_msg_title");
		msgContent = getIntent().getStringExtra("key_msg_content");
	}

	@Override
	public void finish() {
		EMaintainForSellerApp.getInstance();
		EMaintainForSellerApp.openSplash();
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Extras are read before super.onCreate so the message fields are filled before the base
		// class's setup runs.
		readExtras();
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the new intent; without it, readExtras would reread the
		// first message's extras. This method does not rebuild the dialog.
		setIntent(intent);
		readExtras();
	}
}
