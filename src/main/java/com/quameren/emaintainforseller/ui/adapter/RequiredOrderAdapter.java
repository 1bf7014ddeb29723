package com.quameren.emaintainforseller.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.RequiredOrder;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;

import java.util.HashMap;
import java.util.Map;

public class RequiredOrderAdapter extends BaseListAdapter<RequiredOrder> {

	/**
	 * A snapshot keyed by chatter id. It stays stale until refreshConversations runs again.
	 */
	private Map<String, EMConversation> conversations = new HashMap<String, EMConversation>();

	public RequiredOrderAdapter(Context context) {
		super(context);
	}

	/**
	 * Call this before notifying the adapter so the unread badges match the chat state.
	 */
	public void refreshConversations() {
		conversations.clear();
		Map<String, EMConversation> allConversations = EMChatManager.getInstance().getAllConversations();
		if (allConversations != null && allConversations.size() > 0) {
			conversations.putAll(EMChatManager.getInstance().getAllConversations());
		}
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		RequiredOrderHolder holder;

		if (v == null) {
			v = View.inflate(context, R.layout.lv_item_loot_orders, null);
			holder = new RequiredOrderHolder(this, v);
			v.setTag(holder);
		} else {
			holder = (RequiredOrderHolder) v.getTag();
		}

		RequiredOrder order = getItem(position);
		// A null order leaves the recycled row showing its previous content.
		if (order != null) {
			// 设置时间
			holder.dateView.setText(order.getCreateTime());

			// 设置距离
			holder.distanceView.setText("距离：" + order.getDistance());

			// 设置订单类型
			holder.typeView.setText(order.getTypeName());

			// 设置业主
			holder.ownerView.setText("客户：" + order.getClientele());

			EMConversation conversation = conversations.get(order.getUserChatterId());
			if (conversation != null) {
				int unreadcount = conversation.getUnreadMsgCount();
				if (unreadcount > 0) {
					holder.unreadTipView.setVisibility(View.VISIBLE);
					// Counts above 99 are capped, so 150 shows "99+".
					if (unreadcount > 99) {
						holder.unreadTipView.setText("99+");
					} else {
						holder.unreadTipView.setText(unreadcount + "");
					}
				} else {
					// INVISIBLE rather than GONE keeps the badge's space in the row. The text
					// resets to "0".
					holder.unreadTipView.setVisibility(View.INVISIBLE);
					holder.unreadTipView.setText("0");
				}
			} else {
				holder.unreadTipView.setVisibility(View.INVISIBLE);
				holder.unreadTipView.setText("0");
			}
		}

		return v;
	}
}
