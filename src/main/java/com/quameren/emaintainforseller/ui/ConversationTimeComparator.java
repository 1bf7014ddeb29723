/*
 * Orders chat conversations by the time of their last message, newest first. It is a raw
 * Comparator, so compare casts each argument to EMConversation.
 */
package com.quameren.emaintainforseller.ui;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

import java.util.Comparator;

class ConversationTimeComparator implements Comparator{

	final ChatHistoryActivity activity;
	
	ConversationTimeComparator(ChatHistoryActivity activity) {
		this.activity = activity;
	}
	
	 /**
     * 根据最后一条消息的时间排序
     */
    public int compareLastMessageTime(EMConversation con1, EMConversation con2) {
        EMMessage con2LastMessage = con2.getLastMessage();
        EMMessage con1LastMessage = con1.getLastMessage();
        // The times are compared directly instead of subtracted, so large long values cannot
        // overflow an int result. For example, con1 at 2000 and con2 at 1000 gives -1, which
        // places con1 first.
        if (con2LastMessage.getMsgTime() == con1LastMessage.getMsgTime()) {
            return 0;
        }
        else if (con2LastMessage.getMsgTime() > con1LastMessage.getMsgTime()) {
            return 1;
        }
        else {
            return -1;
        }
    }

	@Override
	public int compare(Object lhs, Object rhs) {
		// An argument that is not an EMConversation fails with a ClassCastException.
		EMConversation con1 = (EMConversation) lhs;
		EMConversation con2 = (EMConversation) rhs;
		return this.compareLastMessageTime(con1, con2);
	}

}
