/*
 * Copies the response's "hint" string into the fragment's top tip view when that key is present; a
 * response without the key leaves the tip as it was.
 */
package com.quameren.emaintainforseller.ui.fragment;

import com.quameren.emaintainforseller.net.LoadingResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class LootHintHandler extends LoadingResponseHandler
{
	final LootOrdersFragment fragment;

	LootHintHandler(LootOrdersFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response)
	{
		if (response.has("hint"))
		{
			try
			{
				fragment.topTipView.setText(response.getString("hint"));
			}
			catch (JSONException e)
			{
				// A failed read is only logged, and the tip keeps its old text.
				e.printStackTrace();
			}
		}
	}
}
