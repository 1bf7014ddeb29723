/*
 * Subclassing TypeToken records List<ConversationInfo> as the generic type. getType returns it so
 * Gson can parse the conversation array into typed entries.
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.entity.ConversationInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ConversationListTypeToken extends TypeToken<List<ConversationInfo>> {
	
	final ConversationListHandler handler;
	
	ConversationListTypeToken(ConversationListHandler handler) {
		super();
		this.handler = handler;
	}

}
