/*
 * Runnable that hides one chat row's progress bar when run.
 */
package com.quameren.emaintainforseller.easemobchat;

import android.view.View;

class ProgressHideTask implements Runnable 
{
    final ChatAdapter adapter;
    private final ChatViewHolder holder;

    ProgressHideTask(ChatAdapter adapter, ChatViewHolder holder) 
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void run() 
    {
        // INVISIBLE keeps the bar's layout space, unlike GONE.
        holder.progressBar.setVisibility(View.INVISIBLE);
    }
}
