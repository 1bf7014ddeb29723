/*
 * Handles one page of requirement orders for RequirementsFragment. It parses the JSON and reports
 * the total count to the tab listener. It then replaces or appends the list, refreshes the adapter
 * and the load-more state, and clears the fragment's loading flag. On an error report it shows the
 * fragment's load error instead.
 */
package com.quameren.emaintainforseller.ui.fragment;

import com.quameren.emaintainforseller.entity.EntityList;
import com.quameren.emaintainforseller.entity.RequiredOrder;
import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

class RequirementsListHandler extends LoadingResponseHandler
{
	final RequirementsFragment fragment;

	RequirementsListHandler(RequirementsFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response)
	{
		dismissDialog();
		Gson gson = new Gson();
		EntityList<RequiredOrder> list = gson.fromJson(response.toString(), new RequirementsListType(this).getType());
		if (list != null)
		{
			if (fragment.tabListener != null)
			{
				// newOnly chooses which tab count to update; LootTabCheckListener sets it to true
				// for the answer tab, matching setAnswerCount here.
				if (fragment.newOnly)
				{
					fragment.tabListener.setAnswerCount(list.getTotalCount());
				}
				else
				{
					fragment.tabListener.setLootCount(list.getTotalCount());
				}
			}
			if (fragment.isFirstPage(list))
			{
				fragment.setItems(list);
			}
			else
			{
				fragment.appendItems(list);
			}
			fragment.applyListData(list, fragment.listAdapter);
			fragment.setLoadMoreEnabled(fragment.hasNextPage());
			fragment.loading = false;
		}
	}

	@Override
	protected void showToast(String content, int errCode)
	{
		fragment.showLoadError();
		dismissDialog();
		fragment.loading = false;
	}
}
