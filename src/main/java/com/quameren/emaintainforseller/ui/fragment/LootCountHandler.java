/*
 * Turns an order-list response for one tab into a count on LootOrdersFragment: tab "0" goes to
 * setLootCount and tab "1" to setAnswerCount. When the response reports an error through
 * showToast, that tab's count is set to "0" and no message is shown.
 */
package com.quameren.emaintainforseller.ui.fragment;

import com.quameren.emaintainforseller.entity.EntityList;
import com.quameren.emaintainforseller.entity.RequiredOrder;
import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

class LootCountHandler extends LoadingResponseHandler
{
	final LootOrdersFragment fragment;

	private final String tabIndex;

	LootCountHandler(LootOrdersFragment fragment, String tabIndex)
	{
		this.fragment = fragment;
		this.tabIndex = tabIndex;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response)
	{
		dismissDialog();
		Gson gson = new Gson();
		// Parses the whole JSON body into a RequiredOrder list, using the generic type held by
		// RequiredOrderListType.
		EntityList<RequiredOrder> result = gson.fromJson(response.toString(), new RequiredOrderListType(this).getType());
		if (result != null)
		{
			if ("0".equals(tabIndex))
			{
				fragment.setLootCount(result.getTotalCount());
			}
			else if ("1".equals(tabIndex))
			{
				fragment.setAnswerCount(result.getTotalCount());
			}
		}
	}

	@Override
	protected void showToast(String content, int errCode)
	{
		// Other tab indexes are ignored, both here and in onSuccess.
		if ("0".equals(tabIndex))
		{
			fragment.setLootCount("0");
		}
		else if ("1".equals(tabIndex))
		{
			fragment.setAnswerCount("0");
		}
	}
}
