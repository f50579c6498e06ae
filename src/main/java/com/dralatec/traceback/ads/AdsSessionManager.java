package com.dralatec.traceback.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Arrays;

/**
 * The in-process broadcasts of the SDK's local events, through the host app's LocalBroadcastManager, which
 * ReceiverBridge reaches by reflection; without one there are none.
 */
final class AdsSessionManager {

    private static final String TAG = "DRALATEC AdsSessionManager";
    private static AdsSessionManager instance;

    private final Object manager;

    private AdsSessionManager(Context context) {
        manager = ReceiverBridge.loadManagerClass() == null ? null : ReceiverBridge.getManager(context);
    }

    static synchronized AdsSessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdsSessionManager(context.getApplicationContext());
        }
        return instance;
    }

    void sendBroadcast(Intent intent) {
        if (manager == null) {
            return;
        }
        try {
            ReflectUtils.findMethod(manager, "sendBroadcast", Arrays.<Object>asList(intent)).invoke(manager, intent);
        } catch (Exception e) {
            Logger.logError(TAG, "Failed to broadcast " + intent.getAction(), e, false);
        }
    }

    /** Whether the receiver was registered: without a manager it hears nothing. */
    boolean registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (manager != null) {
            ReceiverBridge.registerReceiver(manager, receiver, filter);
        }
        return manager != null;
    }

    void unregisterReceiver(BroadcastReceiver receiver) {
        if (manager != null) {
            ReceiverBridge.unregisterReceiver(manager, receiver);
        }
    }
}
