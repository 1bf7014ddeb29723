/*
 * Broadcast receiver that redraws the RequirementsFragment list by notifying its adapter on any
 * intent it receives; the intent's contents are never read.
 */
package com.quameren.emaintainforseller.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NotifyDataReceiver extends BroadcastReceiver
{
	final RequirementsFragment fragment;

	NotifyDataReceiver(RequirementsFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		fragment.listAdapter.notifyDataSetChanged();
	}
}
