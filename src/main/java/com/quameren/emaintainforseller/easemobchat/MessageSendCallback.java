/*
 * Send-result callback for one chat message: failures are recorded on the adapter, success may
 * notify the service-select listener, and both outcomes end by refreshing the row through
 * updateSendStatus.
 */
package com.quameren.emaintainforseller.easemobchat;

import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

class MessageSendCallback implements EMCallBack
{
        final ChatAdapter adapter;
        private final EMMessage message;
        private final ChatViewHolder holder;

        MessageSendCallback(ChatAdapter adapter, EMMessage message, ChatViewHolder holder) 
        {
            this.adapter = adapter;
            this.message = message;
            this.holder = holder;
        }

        @Override
        public void onError(int code, String error)
        {
            // The message is added to the adapter's failed collection before updateSendStatus
            // runs.
            adapter.failed.add(message);
            adapter.updateSendStatus(message, holder);
        }

        @Override
        public void onProgress(int progress, String status) 
        {
        }

        @Override
        public void onSuccess() 
        {
        	String userWantId = message.getStringAttribute("userWantId", null);
			String serviceItemId = message
					.getStringAttribute("serviceItemId", null);
			boolean isFirst = message.getBooleanAttribute("theFirst", false);
			// Fires only when a listener is set and the message carries a non-empty serviceItemId
			// or a true theFirst flag; headurl is always passed as null.
			if (adapter.serviceSelectListener != null
					&& (!TextUtils.isEmpty(serviceItemId) || isFirst)) {
				adapter.serviceSelectListener.onServiceSelected(userWantId,
						null, serviceItemId);
			}
            adapter.updateSendStatus(message, holder);
        }
    }
