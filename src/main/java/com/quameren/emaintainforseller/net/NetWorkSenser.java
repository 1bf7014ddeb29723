/*
 * Forwards each broadcast it receives to every registered listener, without checking the intent's
 * action. The listener list is static, so all receiver instances share it until listeners are
 * removed.
 */
package com.quameren.emaintainforseller.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class NetWorkSenser extends BroadcastReceiver {

    private static final String TAG = NetWorkSenser.class.getSimpleName();
    /**
     * Duplicates are allowed, and each copy is notified once per broadcast.
     */
    private static List<NetworkListener> listeners = new ArrayList<NetworkListener>();

    public static void addListener(NetworkListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(NetworkListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onNetworkChanged();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        notifyListeners();
    }

}
