package com.quameren.emaintainforseller.easemobchat;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.TextMessageBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Message rows of one chat. A message added here is sent when its row is first drawn, so the send
 * callback knows the row to update; the row shows a progress bar until the outcome, then a failed
 * icon if sending failed.
 */
public class ChatAdapter extends BaseAdapter {

    Activity activity;
    Context context;
    /** Told by MessageSendCallback about sent first and service messages; set by the chat screen. */
    ServiceSelectListener serviceSelectListener;

    /**
     * An own copy, so later changes to the list passed in do not show here.
     */
    private final List<EMMessage> messages = new ArrayList<EMMessage>();
    /** Added but not yet handed to the chat manager. */
    private final Set<EMMessage> unsent = new HashSet<EMMessage>();
    /** Handed to the chat manager, outcome not yet known. */
    private final Set<EMMessage> sending = new HashSet<EMMessage>();
    /** Marked by MessageSendCallback.onError, which may run off the main thread. */
    final Set<EMMessage> failed = Collections.synchronizedSet(new HashSet<EMMessage>());
    private final LayoutInflater inflater;

    public ChatAdapter(Activity activity, List<EMMessage> messages) {
        this.activity = activity;
        this.context = activity;
        this.messages.addAll(messages);
        // Made once from the activity and reused for every row.
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * Adds a message to send; it goes out once its row is drawn.
     */
    public void addSendMessage(EMMessage message) {
        messages.add(message);
        unsent.add(message);
        notifyDataSetChanged();
    }

    /** Adds a received message. */
    public void addMessage(EMMessage message) {
        messages.add(message);
        notifyDataSetChanged();
    }

    /**
     * Called by MessageSendCallback on success and on error, possibly off the main thread: hides
     * the row's progress bar and redraws the rows with the outcome.
     */
    void updateSendStatus(final EMMessage message, ChatViewHolder holder) {
        // Both tasks are queued on the UI thread in this order, so the bar is hidden before the
        // rows are redrawn.
        activity.runOnUiThread(new ProgressHideTask(this, holder));
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // sending is only changed on the UI thread, which is why, unlike failed, it is a
                // plain set.
                sending.remove(message);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public EMMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id does not stay with a message when rows are inserted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatViewHolder holder;
        // Rows are reused; the holder tagged on a recycled view saves the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.chat_row_text, parent, false);
            holder = new ChatViewHolder();
            holder.contentText = (TextView) convertView.findViewById(R.id.chat_row_message);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.chat_row_progress);
            holder.sendFailedIcon = (ImageView) convertView.findViewById(R.id.chat_row_failed);
            convertView.setTag(holder);
        } else {
            holder = (ChatViewHolder) convertView.getTag();
        }

        EMMessage message = getItem(position);
        // Only text messages are sent from this screen; other types show an empty bubble.
        String text = message.getBody() instanceof TextMessageBody
                ? ((TextMessageBody) message.getBody()).getMessage() : "";
        holder.contentText.setText(SmileUtils.getSmiledText(context, text),
                TextView.BufferType.SPANNABLE);
        // Sent messages sit on the right, received ones on the left.
        ((LinearLayout) convertView).setGravity(message.direct == Direct.SEND
                ? Gravity.RIGHT : Gravity.LEFT);

        // remove is true only the first time, so a message is sent once even though getView runs
        // for its row many times.
        if (unsent.remove(message)) {
            // Marked as sending before the call, so a callback that runs at once finds it there to
            // remove.
            sending.add(message);
            EMChatManager.getInstance().sendMessage(message,
                    new MessageSendCallback(this, message, holder));
        }
        // Like ProgressHideTask, a sent row keeps the bar's space when it is hidden.
        holder.progressBar.setVisibility(sending.contains(message) ? View.VISIBLE
                : message.direct == Direct.SEND ? View.INVISIBLE : View.GONE);
        // failed is a synchronized set because onError can add to it off the main thread while
        // this reads it.
        holder.sendFailedIcon.setVisibility(failed.contains(message) ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
