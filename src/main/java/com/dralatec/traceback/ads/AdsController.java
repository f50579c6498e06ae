package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.List;

/** Holds the SDK's config in force and tells its callbacks when a new one comes in. */
public final class AdsController {

    private static AdsController instance;

    private final List<ConfigCallback> callbacks = new ArrayList<>();
    private final List<ConfigCallback> waiting = new ArrayList<>();
    private RemoteConfig remoteConfig;

    public static synchronized AdsController getInstance() {
        if (instance == null) {
            instance = new AdsController();
        }
        return instance;
    }

    public synchronized void registerCallback(ConfigCallback callback) {
        callbacks.add(callback);
    }

    public synchronized RemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    /** Runs the callback once a config is in force: at once if one is. */
    public void runWhenReady(ConfigCallback callback) {
        synchronized (this) {
            if (remoteConfig == null) {
                waiting.add(callback);
                return;
            }
        }
        callback.invoke();
    }

    /** Whether the ad events are tracked, as the config in force says. */
    public synchronized boolean isAdsEnabled() {
        return remoteConfig != null && remoteConfig.getRuleSet().getSettings().optBoolean("tracking", true);
    }

    /** How long, in ms, an activity of another app may sit on top of the app's task before its session stops. */
    public synchronized long getSessionTimeout() {
        return remoteConfig == null ? 500 : remoteConfig.getRuleSet().getTimeout();
    }

    void setRemoteConfig(RemoteConfig remoteConfig) {
        List<ConfigCallback> told;
        synchronized (this) {
            this.remoteConfig = remoteConfig;
            told = new ArrayList<>(callbacks);
            told.addAll(waiting);
            waiting.clear();
        }
        for (ConfigCallback callback : told) {
            callback.invoke();
        }
    }
}
