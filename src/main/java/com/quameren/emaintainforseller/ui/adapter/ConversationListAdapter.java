/*
 * Shows chat conversations from the EaseMob chat SDK as list rows. Each row has the peer's
 * nickname or user name, an unread marker, a one-line summary of the last message and its time.
 * The adapter keeps the list passed in, which the base ArrayAdapter is built on, and a separate
 * copy that ConversationFilter searches. Edit mode adds a per-row delete button handled by
 * DeleteClickListener. removeConversation deletes a conversation in the chat manager, drops it
 * from both lists and tells the Refreshable listener.
 */
package com.quameren.emaintainforseller.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.easemobchat.SmileUtils;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConversationListAdapter extends ArrayAdapter<EMConversation> {

    /**
     * Maps user name to nickname; a user with no entry is shown by raw user name.
     */
    private Map<String, String> displayNames = new HashMap<String, String>();
    private boolean editMode = false;

    List<EMConversation> conversations;
    /**
     * Copy made at construction; removeConversation also removes from it, so a deleted
     * conversation cannot come back in filter results.
     */
    List<EMConversation> originalConversations;
    private LayoutInflater inflater;
    private ConversationFilter filter;
    private Refreshable listener;

    Context context;

    public ConversationListAdapter(Context context, int resourceId,
                                   List<EMConversation> objects) {
        super(context, resourceId, objects);

        this.conversations = objects;
        this.originalConversations = new ArrayList<EMConversation>();
        this.originalConversations.addAll(objects);
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * 根据消息内容和消息类型获取消息内容提示
     */
    private String getMessageSummary(EMMessage message, Context context) {
        // Starts empty, so a message type not handled below yields an empty summary after the
        // error is printed.
        String summary = "";
        switch (message.getType()) {
            case LOCATION:
                // Received and sent location messages get different labels.
                summary = message.direct == Direct.RECEIVE ?
                        getStringRes(context, R.string.location_recv) : getStringRes(context,
                        R.string.location_prefix);
                break;
            case IMAGE:
                ImageMessageBody imageBody = (ImageMessageBody) message.getBody();
                // Image summaries append the file name to the picture label.
                summary = getStringRes(context, R.string.picture) + imageBody.getFileName();
                break;
            case VOICE:
                summary = getStringRes(context, R.string.voice);
                break;
            case TXT:
                // A text message flagged with the is_voice_call attribute gets the voice-call
                // label before its text; a missing attribute counts as false.
                if (!message.getBooleanAttribute("is_voice_call", false)) {
                    TextMessageBody txtBody = (TextMessageBody) message.getBody();
                    summary = txtBody.getMessage();
                } else {
                    TextMessageBody txtBody = (TextMessageBody) message.getBody();
                    summary = getStringRes(context, R.string.voice_call) + txtBody.getMessage();
                }
                break;
            default:
                System.err.println("error, unknow type");
                break;
        }

        return summary;
    }

    /**
     * Deletes the conversation from the chat manager, then from this adapter and the set its filter
     * searches, and finally notifies the listener if one is set.
     */
    void removeConversation(int position) {
        // The position must index the shown list; the conversation's user name and group flag
        // identify it to the chat manager.
        EMConversation conversation = this.getItem(position);
        EMChatManager.getInstance().deleteConversation(conversation.getUserName(), conversation
                .isGroup());
        this.remove(conversation);
        // Removed from the copy too, so the filter cannot bring back a deleted conversation.
        originalConversations.remove(conversation);
        notifyDataSetChanged();
        if (listener != null) {
            listener.refresh();
        }
    }

    String getStringRes(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    public String getDisplayName(String key) {
        return displayNames.get(key);
    }

    public void setListener(Refreshable listener) {
        this.listener = listener;
    }

    public void updateDisplayNames(Map<String, String> displayNames) {
        // Replaces the whole map rather than merging, so users missing from the new map fall back
        // to their user names.
        if (this.displayNames.size() > 0) {
            this.displayNames.clear();
        }
        this.displayNames.putAll(displayNames);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Redraws so every visible row shows or hides its delete button.
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }


    /**
     * The filter is created once and searches the original conversations, not the shown list it
     * narrows, so a shorter or different prefix finds every match again.
     */
    public Filter getFilter() {
        if (filter == null) {
            filter = new ConversationFilter(this, originalConversations);
        }
        return filter;
    }

    // 对消息列表进行分析赋值，show the view
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates with the parent for layout params but without attaching, since the list adds
        // the row itself.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lv_item_chat_history,
                    parent, false);
        }
        // The holder is read from the view's tag, so it is built only the first time a view is
        // seen, including views handed in already inflated without one.
        ItemHolder holder = (ItemHolder) convertView.getTag();

        if (holder == null) {
            holder = new ItemHolder();

            // 聊天名字
            holder.titleView = (TextView) convertView.findViewById(R.id
                    .chat_lv_item_name);
            holder.unreadMarker = convertView.findViewById(R.id
                    .chat_lv_item_unread_msg_number);

            // 消息提示
            holder.subtitleView = (TextView) convertView.findViewById(R.id
                    .chat_lv_item_message);
            // 时间
            holder.detailView = (TextView) convertView.findViewById(R.id
                    .chat_lv_item_time);

            holder.container = (FrameLayout) convertView.findViewById(R.id
                    .list_item_layout);
            holder.deleteView = convertView.findViewById(R.id
                    .chat_lv_item_del);
            convertView.setTag(holder);
        }

        EMConversation conversation = getItem(position);

        //获取没个聊天对象的用户名
        String username = conversation.getUserName();
        //获取到用户的昵称
        String displayName = displayNames.get(username);

        if (displayName != null) {
            //显示用户昵称
            holder.titleView.setText(displayName);
        } else {
            holder.titleView.setText(username);
        }

        //有未读消息时显示未读标记
        if (conversation.getUnreadMsgCount() > 0) {
            holder.unreadMarker.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the marker's space, so rows line up whether or not they have unread
            // messages.
            holder.unreadMarker.setVisibility(View.INVISIBLE);
        }

        if (editMode) {
            // The position is stored on the delete view for its click listener and rewritten on
            // each bind, because recycled rows change position.
            holder.deleteView.setTag(position);
            holder.deleteView.setOnClickListener(new DeleteClickListener(this));
            holder.deleteView.setVisibility(View.VISIBLE);
        } else {
            // Clears the listener so no row keeps a delete handler once edit mode ends.
            holder.deleteView.setOnClickListener(null);
            holder.deleteView.setVisibility(View.GONE);
        }

        //如果最新的消息条数不为零,获取最新消息的内容和时间
        if (conversation.getMsgCount() != 0) {
            EMMessage message = conversation.getLastMessage();
            // Set as SPANNABLE so spans in the returned text are kept.
            holder.subtitleView.setText(
                    SmileUtils.getSmiledText(getContext(), getMessageSummary(message,
                            getContext())),
                    TextView.BufferType.SPANNABLE);
            // The message time is taken as epoch milliseconds and formatted by the SDK's
            // DateUtils.
            holder.detailView.setText(DateUtils.getTimestampString(new Date(message.getMsgTime()
            )));

        } else {
            holder.subtitleView.setText("");
            holder.detailView.setText("");
        }

        return convertView;
    }


}
