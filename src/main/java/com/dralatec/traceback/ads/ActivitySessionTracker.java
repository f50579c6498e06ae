package com.dralatec.traceback.ads;

import android.app.Activity;
import android.os.Bundle;

import com.dralatec.traceback.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Follows the task's root activity: a session starts when it resumes and ends when it finishes, and whether
 * one was started is kept in the activity's saved state across a restore. Every step of that activity is
 * handed on to the callbacks the tracker was given.
 */
final class ActivitySessionTracker implements ActivityCallbacks {

    private static final String TAG = "DRALATEC ActivitySessionTracker";
    private static final String SESSION_STARTED_KEY = "dralatec_session_started";

    private final SessionTracker tracker;
    private final ActivityCallbacks callbacks;
    private boolean sessionStarted;
    private boolean stateSaved;
    private boolean resumed;
    private boolean restored;

    ActivitySessionTracker(SessionTracker tracker, ActivityCallbacks callbacks) {
        this.tracker = tracker;
        this.callbacks = callbacks;
    }

    static boolean access$5900(ActivitySessionTracker tracker) {
        return tracker.restored;
    }

    static void access$6000(ActivitySessionTracker tracker) {
        tracker.stateSaved = false;
    }

    static void access$6100(ActivitySessionTracker tracker, boolean resumed) {
        tracker.resumed = resumed;
    }

    static boolean access$6200(ActivitySessionTracker tracker) {
        return tracker.stateSaved;
    }

    static void access$6300(ActivitySessionTracker tracker, boolean stateSaved) {
        tracker.stateSaved = stateSaved;
    }

    static String access$6400() {
        return SESSION_STARTED_KEY;
    }

    static boolean access$6500(ActivitySessionTracker tracker) {
        return tracker.resumed;
    }

    static void access$6600(ActivitySessionTracker tracker, boolean restored) {
        tracker.restored = restored;
    }

    static void access$6700(ActivitySessionTracker tracker, boolean sessionStarted) {
        tracker.sessionStarted = sessionStarted;
    }

    static boolean access$6800(ActivitySessionTracker tracker) {
        return tracker.sessionStarted;
    }

    static boolean access$6900(ActivitySessionTracker tracker, Activity activity) {
        return activity.isTaskRoot();
    }

    static ActivityCallbacks access$7000(ActivitySessionTracker tracker) {
        return tracker.callbacks;
    }

    // The link the activity was opened with, if any.
    static String access$7100(Activity activity) {
        return activity.getIntent() == null ? null : activity.getIntent().getDataString();
    }

    void startSession(Activity activity, String link) {
        sessionStarted = true;
        send("session_start", activity, link);
    }

    void endSession(Activity activity) {
        sessionStarted = false;
        send("session_end", activity, null);
    }

    private void send(String name, Activity activity, String link) {
        try {
            tracker.sendEvent(name, new JSONObject().put("activity", activity.getClass().getName()).put("link", link));
        } catch (JSONException e) {
            LogUtils.LogError(TAG, "Failed to build " + name, e);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ThreadHelper.runOnMainThread(new NClosure3(this, activity, savedInstanceState));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ThreadHelper.runOnMainThread(new NClosure4(this, activity));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ThreadHelper.runOnMainThread(new NClosure5(this, activity));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ThreadHelper.runOnMainThread(new NClosure10(this, activity));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ThreadHelper.runOnMainThread(new NClosure8(this, activity));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        ThreadHelper.runOnMainThread(new NClosure7(this, activity, outState));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ThreadHelper.runOnMainThread(new NClosure6(this, activity));
    }

    @Override
    public void onAppSentToBackground(Activity activity) {
        ThreadHelper.runOnMainThread(new NClosure2(this, activity));
    }

    @Override
    public void onAppReturnedToForeground(Activity activity) {
        ThreadHelper.runOnMainThread(new NClosure(this, activity));
    }
}
