package com.dralatec.traceback.ads;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.SafeRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns what the SDK reports into events, keeps them on storage and posts
 * them to the backend in batches: at once when a batch is full or the event
 * is urgent, else after the config's batch time.
 */
public final class SessionTracker {

    private static final String TAG = "DRALATEC SessionTracker";

    final Handler handler;
    // Holds only the next batch's send, which each count reschedules.
    private final Handler sendSchedule;
    private final RecordStore store;
    private final EventDispatcher dispatcher;
    private final PageLoader loader;
    private final TimeSyncTracker timeSync;
    private final RemoteConfig remoteConfig;
    private final ConfigBase config;
    private final String sessionId = UUID.randomUUID().toString();
    private final List<String> inFlight = new ArrayList<>();
    private Thread.UncaughtExceptionHandler previousHandler;
    private volatile boolean suspended;

    /** Hears the answer to the batch in flight. */
    interface SendListener {
        void onSuccess(TraceRecord record, String message);

        void onFailure(TraceRecord record);
    }

    public interface ResultCallback {
        void onResult(JSONObject event);
    }

    final SendListener listener = new SendListener() {
        @Override
        public void onSuccess(TraceRecord record, String message) {
            if (record.getDetails().getCode() / 100 == 2) {
                store.remove(inFlight);
            } else {
                LogUtils.LogError(TAG, "The backend refused the events: " + message);
            }
            inFlight.clear();
        }

        @Override
        public void onFailure(TraceRecord record) {
            inFlight.clear();
        }
    };

    final Executable pending = new Executable() {
        @Override
        public void execute() {
            store.count(new DelayedPostListener(SessionTracker.this, suspended));
        }
    };

    SessionTracker(Context context, RemoteConfig remoteConfig, ConfigBase config, SecureSettings secureSettings) {
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        handler = new Handler(thread.getLooper());
        sendSchedule = new Handler(thread.getLooper());
        store = new RecordStore(context);
        dispatcher = new EventDispatcher(context, secureSettings, 1, "traceback");
        loader = new PageLoader(context);
        timeSync = new TimeSyncTracker(context, 1);
        this.remoteConfig = remoteConfig;
        this.config = config;
    }

    static void access$6400(SessionTracker tracker) {
        tracker.inFlight.clear();
    }

    static Handler access$6500(SessionTracker tracker) {
        return tracker.sendSchedule;
    }

    static void access$6700(SessionTracker tracker) throws JSONException {
        tracker.sendPending();
    }

    static Thread.UncaughtExceptionHandler access$6800(SessionTracker tracker) {
        return tracker.previousHandler;
    }

    static boolean access$7400(SessionTracker tracker, int events) {
        return events >= tracker.config.getLimit();
    }

    static long access$7500(SessionTracker tracker) {
        return tracker.remoteConfig.getBatchLimit();
    }

    /** The id the batches of this run carry. */
    String getSessionId() {
        return sessionId;
    }

    /** Installs the crash handler. */
    void start() {
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtHandler(this));
    }

    public void sendEvent(String name, JSONObject data) {
        track(name, data, false);
    }

    /** Sends the event without waiting for the batch. */
    public void report(String name, JSONObject data) {
        track(name, data, true);
    }

    /** The app is going away: from now on every event is sent at once, starting with what is kept. */
    public void suspend() {
        suspended = true;
        handler.post(new SafeRunnable() {
            @Override
            public void safeRun() {
                pending.execute();
            }
        });
    }

    private void track(String name, JSONObject data, final boolean now) {
        dispatcher.sendEvent(name, data, null, false, new EventDispatcher.EventCallback() {
            @Override
            public void onEventGenerated(final JSONObject event) {
                handler.post(new SafeRunnable() {
                    @Override
                    public void safeRun() {
                        timeSync.mergeServerTime(event);
                        store.add(event);
                        store.count(new DelayedPostListener(SessionTracker.this, now || suspended));
                    }
                });
            }
        });
    }

    private void sendPending() throws JSONException {
        if (!inFlight.isEmpty()) {
            return;
        }
        Map<String, String> records = store.take(config.getLimit());
        if (records.isEmpty()) {
            return;
        }
        inFlight.addAll(records.keySet());
        JSONArray events = new JSONArray();
        for (String record : records.values()) {
            events.put(new JSONObject(record));
        }
        final String url = "https://" + remoteConfig.getEndpoint() + ":" + remoteConfig.getPort() + "/events";
        dispatcher.sendEvents(events, true, new EventDispatcher.EventCallback() {
            @Override
            public void onEventGenerated(JSONObject batch) {
                try {
                    loader.load(url, new SessionEnvelope(batch, false, sessionId).toJson(),
                            new EventResponseCallback(SessionTracker.this));
                } catch (JSONException e) {
                    LogUtils.LogError(TAG, "Failed to wrap the events", e);
                    handler.post(new SafeRunnable() {
                        @Override
                        public void safeRun() {
                            access$6400(SessionTracker.this);
                        }
                    });
                }
            }
        });
    }
}
