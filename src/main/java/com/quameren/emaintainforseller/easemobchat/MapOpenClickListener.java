/*
 * Click handler for a location message that opens ChatBaiduMapActivity on the stored coordinates
 * and address.
 */
package com.quameren.emaintainforseller.easemobchat;

import android.content.Intent;
import android.view.View;

import com.easemob.util.LatLng;

class MapOpenClickListener implements View.OnClickListener
{
        final ChatAdapter adapter;
        LatLng location;
        String address;

        public MapOpenClickListener(ChatAdapter adapter, LatLng loc, String address) 
        {
            this.adapter = adapter;
            this.location = loc;
            this.address = address;
        }

        public void onClick(View v)
        {
            // The intent is built from the adapter's context but started from its activity;
            // location must be non-null by click time, or reading latitude throws.
            Intent intent = new Intent(adapter.context, ChatBaiduMapActivity.class);
            intent.putExtra("lat", location.latitude);
            intent.putExtra("lon", location.longitude);
            intent.putExtra("address", address);

            adapter.activity.startActivity(intent);
        }
    }
