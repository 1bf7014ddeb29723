/*
 * Opens a chat about the tapped requirement. After checking the chat login, it looks up the
 * RequiredOrder behind the row and starts IWantChatActivity with that order's chatter id, nickname
 * and want id. A missing login or a missing chatter id each end in a toast instead.
 */
package com.quameren.emaintainforseller.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.quameren.emaintainforseller.easemobchat.IWantChatActivity;
import com.quameren.emaintainforseller.entity.RequiredOrder;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.quameren.emaintainforseller.ui.dialog.ToastUtil;

class RequirementItemClickListener implements AdapterView.OnItemClickListener
{
	final RequirementsFragment fragment;

	RequirementItemClickListener(RequirementsFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> listView, View itemView, int position, long id)
	{
		if (!UserPrefs.isChatLogined())
		{
			ToastUtil.show("聊天信息正在初始化，请稍后再试！");
		}
		else
		{
			String userChatterId;
			// A null item leaves the chatter id null, which falls through to the error toast
			// below.
			RequiredOrder item = fragment.listAdapter.getItem((int) id);
			if(item != null)
			{
				userChatterId = item.getUserChatterId();
			}
			else
			{
				userChatterId = null;
			}
			if(!TextUtils.isEmpty(userChatterId))
			{
				Intent chatIntent = new Intent(fragment.getActivity(), IWantChatActivity.class);
				chatIntent.putExtra("userId", userChatterId);
				chatIntent.putExtra("nickName", item.getNickName());
				chatIntent.putExtra("wantId", item.getWantId());
				// The loot-order flag is added only for the loot list; the new-only list starts
				// the chat without it.
				if(!fragment.newOnly)
				{
					chatIntent.putExtra("is_loot_order", true);
				}
				fragment.startActivity(chatIntent);
			}
			else
			{
				ToastUtil.show("无法获取需求来源！");
			}
		}
	}
}
