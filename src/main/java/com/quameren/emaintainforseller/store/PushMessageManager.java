package com.quameren.emaintainforseller.store;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.quameren.emaintainforseller.EMaintainForSellerApp;
import com.quameren.emaintainforseller.entity.PushMsg;
import com.quameren.emaintainforseller.net.ApiService;
import com.quameren.emaintainforseller.ui.MsgDetailActivity;

import java.util.List;

/**
 * Polls the shop's push messages (called every 60 s by MessageService), shows each new one as a
 * notification that opens MsgDetailActivity, and refreshes the unread counts.
 */
public class PushMessageManager {

	private static final String CHANNEL_ID = "push_messages";

	final DataManager data;
	private final UnreadCountManager unreadCountManager;

	public PushMessageManager(DataManager data, UnreadCountManager unreadCountManager) {
		this.data = data;
		this.unreadCountManager = unreadCountManager;
	}

	/**
	 * Requests the messages since the last fetched one and the unread counts; does nothing
	 * without a shop account.
	 */
	public void fetchMessages() {
		String shopAccountId = UserPrefs.getShopAccountId();
		if (TextUtils.isEmpty(shopAccountId)) {
			return;
		}
		ApiService.SINGLETON.getPushInfo(shopAccountId, data.pushTime, new PushInfoHandler(this));
		unreadCountManager.refresh();
	}

	/**
	 * Notifies the messages not shown before and keeps the newest lastTime.
	 */
	void onMessages(List<PushMsg> messages) {
		for (PushMsg msg : messages) {
			if (msg.getMessageId() == null || data.shownMessages.contains(msg)) {
				continue;
			}
			data.shownMessages.add(msg);
			if (!TextUtils.isEmpty(msg.getLastTime())) {
				data.pushTime = msg.getLastTime();
			}
			showNotification(msg);
		}
	}

	private void showNotification(PushMsg msg) {
		Context context = EMaintainForSellerApp.getInstance();
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		int id = msg.hashCode();

		Intent intent = new Intent(context, MsgDetailActivity.class);
		intent.putExtra("key_msgId", msg.getMessageId());
		intent.putExtra("key_msg_title", msg.getTitle());
		intent.putExtra("key_msg_content", msg.getPushContent());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息",
					NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(android.R.drawable.stat_notify_chat)
				.setContentTitle(msg.getTitle())
				.setContentText(msg.getPushContent())
				.setContentIntent(pendingIntent)
				.setAutoCancel(true);
		manager.notify(id, builder.build());
	}
}
