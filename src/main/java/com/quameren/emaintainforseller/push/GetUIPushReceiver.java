/*
 * Receives broadcasts from the igexin push SDK and branches on the integer "action" extra. Payload
 * broadcasts (10001) are acknowledged to the SDK, parsed from JSON into a GetPushMsg and routed by
 * dispatchPush to a web page or to a restart at the splash screen. Client-id broadcasts (10002)
 * store the id on the application and bind it to the current shop account through ApiService.
 * Feedback broadcasts (10006) are only logged, and other actions are ignored.
 */
package com.quameren.emaintainforseller.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quameren.emaintainforseller.EMaintainForSellerApp;
import com.quameren.emaintainforseller.entity.GetPushMsg;
import com.quameren.emaintainforseller.net.ApiService;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.quameren.emaintainforseller.ui.WebViewActivity;
import com.quameren.emaintainforseller.util.Logger;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;

public class GetUIPushReceiver extends BroadcastReceiver {

	/**
	 * 根据推送消息类型打开对应页面，'u' 类型打开推送过来的url
	 */
	private void dispatchPush(Context context, GetPushMsg pushMsg) {
		// Gson returns null when the payload string is empty, so such a message opens nothing.
		if (pushMsg != null) {
			char type = pushMsg.getType();
			String pullMsgId = pushMsg.getId();
			Intent intent = null;
			switch (type) {
			case 'u':
				intent = new Intent(EMaintainForSellerApp.getInstance(), WebViewActivity.class);
				// For 'u' messages the id field carries the URL to load, not a message id.
				intent.putExtra("url", pullMsgId);
				intent.putExtra("is_push", true);
				// The receiver's context is not an activity, so the activity must be started in a
				// new task.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				break;
			default:
				// Any type other than 'u' restarts at the splash screen and leaves intent null, so
				// nothing else is started.
				EMaintainForSellerApp.restartToSplash();
			}
			if (intent != null) {
				context.startActivity(intent);
			}
		}

	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Logger.logDebug("seller-GetUIPushReceiver-XYX", "onReceive() action=" + bundle.getInt("action"));

		switch (bundle.getInt("action")) {

		case 10001:
			// 获取透传（payload）数据
			byte[] payload = bundle.getByteArray("payload");
			String taskid = bundle.getString("taskid");
			String messageid = bundle.getString("messageid");

			// The acknowledgement is sent before the payload is parsed, so a message counts as
			// received even if parsing fails later.
			boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
			Logger.logDebug("seller-GetUIPushReceiver-XYX", "第三方回执接口调用" + (result ? "成功" : "失败"));

			if (payload != null) {
				// The bytes are decoded with the platform default charset.
				String data = new String(payload);
				Logger.logDebug("seller-GetUIPushReceiver-XYX", "Got Payload:" + data);
				Gson gson = new Gson();
				GetPushMsg pushMsg = null;
				// A parse or dispatch exception is only printed, so a malformed payload is dropped
				// with no restart.
				try {
					pushMsg = gson.fromJson(data, GetPushMsg.class);
					dispatchPush(context, pushMsg);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				// A payload broadcast with no payload bytes restarts at the splash screen.
				EMaintainForSellerApp.restartToSplash();
			}
			break;

		case 10006:
			String appid = bundle.getString("appid");
			String feedbackTaskId = bundle.getString("taskid");
			String actionid = bundle.getString("actionid");
			String feedbackResult = bundle.getString("result");
			long timestamp = bundle.getLong("timestamp");
			Logger.logDebug("seller-GetUIPushReceiver-XYX", "appid = " + appid);
			Logger.logDebug("seller-GetUIPushReceiver-XYX", "taskid = " + feedbackTaskId);
			Logger.logDebug("seller-GetUIPushReceiver-XYX", "actionid = " + actionid);
			Logger.logDebug("seller-GetUIPushReceiver-XYX", "result = " + feedbackResult);
			Logger.logDebug("seller-GetUIPushReceiver-XYX", "timestamp = " + timestamp);
			break;

		case 10002:
			String cid = bundle.getString("clientid");
			Logger.logError("seller-GetUIPushReceiver-XYX", "clientid = " + cid);
			EMaintainForSellerApp.getInstance().setClientId(cid);
			// The binding uses the stored shop account id, and the callback keeps a reference to
			// this receiver.
			ApiService.SINGLETON.bindGetuiShop(
					UserPrefs.getShopAccountId(), cid, new ClientIdCallback(this));
			break;

		default:
			break;
		}
	}
}
