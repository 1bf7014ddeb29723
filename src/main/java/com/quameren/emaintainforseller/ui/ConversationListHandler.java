/*
 * Receives the server's array of conversation info and maps each entry's chat id to its nickname.
 * The map goes to the chat history adapter before the list is set up. setupList runs both on
 * success and on a reported failure, so the history list appears even without display names.
 */
package com.quameren.emaintainforseller.ui;

import android.app.Activity;

import com.quameren.emaintainforseller.entity.ConversationInfo;
import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;

class ConversationListHandler extends LoadingResponseHandler {
	
	final ChatHistoryActivity activity;
	
	ConversationListHandler(ChatHistoryActivity activity, Activity hostActivity) {
        super(hostActivity);
		this.activity = activity;
	} 

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        Gson gson = new Gson();
		Type type = new ConversationListTypeToken(this).getType();
        List<ConversationInfo> conversations = gson.fromJson(response.toString(), type);
        // Duplicate chat ids keep the nickname of the last entry, since HashMap.put overwrites the
        // earlier value.
        Map<String, String> displayNames = new HashMap<String, String>();
        int size = conversations.size();
        for (int i = 0; i < size; i++) {
        	ConversationInfo conv = conversations.get(i);
        	displayNames.put(conv.getEasemobId(), conv.getNickname());
		}
        // An empty array leaves the adapter's display names untouched.
        if(displayNames.size()>0){
        	activity.conversationAdapter.updateDisplayNames(displayNames);
        }
		activity.setupList();
	}
	
	@Override
	protected void showToast(String description, int code) {
		super.showToast(description, code);
		activity.setupList();
	}
	
}
