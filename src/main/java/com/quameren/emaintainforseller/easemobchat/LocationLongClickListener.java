/*
 * Long-press handler for a location chat row that opens the ContextMenu screen for that row.
 */
package com.quameren.emaintainforseller.easemobchat;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage;

class LocationLongClickListener implements View.OnLongClickListener 
{
    final ChatAdapter adapter;
    private final int position;

    LocationLongClickListener(ChatAdapter adapter, int position) 
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) 
    {
        // Passes the row position and the LOCATION type ordinal, and starts the screen for a
        // result under request code 3.
        adapter.activity
                .startActivityForResult(
                        (new Intent(adapter.activity, ContextMenu.class))
                                .putExtra("position", position).putExtra("type",
                                        EMMessage.Type.LOCATION.ordinal()),
                        3);
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
