package com.dralatec.traceback.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/** Tells whether the device is online, and runs what waits for it when it comes back online. */
final class ConnectivityReceiver extends BroadcastReceiver {

    private final Context context;
    private final List<Performable> listeners = new ArrayList<>();
    private boolean registered;

    ConnectivityReceiver(Context context) {
        this.context = context;
    }

    boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    synchronized void addListener(Performable listener) {
        listeners.add(listener);
        if (!registered) {
            context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        }
    }

    synchronized void removeListener(Performable listener) {
        listeners.remove(listener);
    }

    synchronized void unregister() {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!isConnected()) {
            return;
        }
        List<Performable> waiting;
        synchronized (this) {
            waiting = new ArrayList<>(listeners);
        }
        for (Performable listener : waiting) {
            listener.perform();
        }
    }
}
