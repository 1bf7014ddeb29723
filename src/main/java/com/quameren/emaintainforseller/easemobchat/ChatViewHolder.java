/*
 * Holds the views of one chat message row together: content, send progress and failure, sender,
 * read state, status and time.
 */
package com.quameren.emaintainforseller.easemobchat;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ChatViewHolder 
{
    ImageView contentImage;
    TextView contentText;
    ProgressBar progressBar;
    ImageView sendFailedIcon;
    ImageView avatarView;
    TextView nameText;
    ImageView readStatusIcon;
    TextView statusText;
    TextView timeText;
}
