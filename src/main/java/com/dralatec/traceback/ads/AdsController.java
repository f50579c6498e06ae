package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.List;

/** Holds the SDK's config in force and tells its callbacks when a new one comes in. */
public final class AdsController {

    private static AdsController instance;

    private final List<Callback2> callbacks = new ArrayList<>();
    private final List<Callback2> waiting = new ArrayList<>();
    private RemoteConfig timeInfo;

    public static synchronized AdsController getInstance() {
        if (instance == null) {
            instance = new AdsController();
        }
        return instance;
    }

    public synchronized void registerCallback(Callback2 callback) {
        callbacks.add(callback);
    }

    public synchronized RemoteConfig getTimeInfo() {
        return timeInfo;
    }

    /** Runs the callback once a config is in force: at once if one is. */
    public void runWhenReady(Callback2 callback) {
        synchronized (this) {
            if (timeInfo == null) {
                waiting.add(callback);
                return;
            }
        }
        callback.invoke();
    }

    /** Whether the ad events are tracked, as the config in force says. */
    public synchronized boolean isAdsEnabled() {
        return timeInfo != null && timeInfo.getRuleSet().getSettings().optBoolean("tracking", true);
    }

    /** How long, in ms, an activity of another app may sit on top of the app's task before its session stops. */
    public synchronized long getSessionTimeout() {
        return timeInfo == null ? 500 : timeInfo.getRuleSet().getTimeout();
    }

    void setTimeInfo(RemoteConfig timeInfo) {
        List<Callback2> told;
        synchronized (this) {
            this.timeInfo = timeInfo;
            told = new ArrayList<>(callbacks);
            told.addAll(waiting);
            waiting.clear();
        }
        for (Callback2 callback : told) {
            callback.invoke();
        }
    }
}
