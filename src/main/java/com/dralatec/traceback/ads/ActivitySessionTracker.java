package com.dralatec.traceback.ads;

import android.app.Activity;
import android.os.Bundle;

import com.dralatec.traceback.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;
import com.dralatec.traceback.SafeRunnable;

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

    static boolean isRestored(ActivitySessionTracker tracker) {
        return tracker.restored;
    }

    static void clearStateSaved(ActivitySessionTracker tracker) {
        tracker.stateSaved = false;
    }

    static void setResumed(ActivitySessionTracker tracker, boolean resumed) {
        tracker.resumed = resumed;
    }

    static boolean isStateSaved(ActivitySessionTracker tracker) {
        return tracker.stateSaved;
    }

    static void setStateSaved(ActivitySessionTracker tracker, boolean stateSaved) {
        tracker.stateSaved = stateSaved;
    }

    static String sessionStartedKey() {
        return SESSION_STARTED_KEY;
    }

    static boolean isResumed(ActivitySessionTracker tracker) {
        return tracker.resumed;
    }

    static void setRestored(ActivitySessionTracker tracker, boolean restored) {
        tracker.restored = restored;
    }

    static void setSessionStarted(ActivitySessionTracker tracker, boolean sessionStarted) {
        tracker.sessionStarted = sessionStarted;
    }

    static boolean isSessionStarted(ActivitySessionTracker tracker) {
        return tracker.sessionStarted;
    }

    static boolean isTaskRoot(ActivitySessionTracker tracker, Activity activity) {
        return activity.isTaskRoot();
    }

    static ActivityCallbacks getCallbacks(ActivitySessionTracker tracker) {
        return tracker.callbacks;
    }

    // The link the activity was opened with, if any.
    static String getLink(Activity activity) {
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
        ThreadHelper.runOnMainThread(new ActivityCreatedTask(this, activity, savedInstanceState));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ThreadHelper.runOnMainThread(new ActivityStartedTask(this, activity));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ThreadHelper.runOnMainThread(new ActivityResumedTask(this, activity));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ThreadHelper.runOnMainThread(new ActivityPausedTask(this, activity));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ThreadHelper.runOnMainThread(new ActivityStoppedTask(this, activity));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        ThreadHelper.runOnMainThread(new SaveInstanceStateTask(this, activity, outState));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ThreadHelper.runOnMainThread(new ActivityDestroyedTask(this, activity));
    }

    @Override
    public void onAppSentToBackground(Activity activity) {
        ThreadHelper.runOnMainThread(new SentToBackgroundTask(this, activity));
    }

    @Override
    public void onAppReturnedToForeground(Activity activity) {
        ThreadHelper.runOnMainThread(new ReturnedToForegroundTask(this, activity));
    }

    final class ReturnedToForegroundTask extends SafeRunnable {
        private ActivitySessionTracker tracker;
        private Activity activity;

        ReturnedToForegroundTask(ActivitySessionTracker tracker, Activity activity) {
            this.tracker = tracker;
            this.activity = activity;
        }

        @Override
        public final void safeRun() {
            if (ActivitySessionTracker.isTaskRoot(this.tracker, this.activity)) {
                ActivitySessionTracker.getCallbacks(this.tracker).onAppReturnedToForeground(this.activity);
            }
        }

    }

    final class SentToBackgroundTask extends SafeRunnable {
        private ActivitySessionTracker tracker;
        private Activity activity;

        SentToBackgroundTask(ActivitySessionTracker tracker, Activity activity) {
            this.tracker = tracker;
            this.activity = activity;
        }

        @Override
        public final void safeRun() {
            if (ActivitySessionTracker.isTaskRoot(this.tracker, this.activity)) {
                ActivitySessionTracker.getCallbacks(this.tracker).onAppSentToBackground(this.activity);
            }
        }
    }

    final class ActivityCreatedTask extends SafeRunnable {
        private ActivitySessionTracker tracker;
        private Activity activity;
        private Bundle savedState;

        ActivityCreatedTask(ActivitySessionTracker tracker, Activity activity, Bundle bundle) {
            this.tracker = tracker;
            this.activity = activity;
            this.savedState = bundle;
        }

        @Override
        public final void safeRun() {
            if (ActivitySessionTracker.isTaskRoot(this.tracker, this.activity)) {
                ActivitySessionTracker.getCallbacks(this.tracker).onActivityCreated(this.activity, this.savedState);
                ActivitySessionTracker.clearStateSaved(this.tracker);
                ActivitySessionTracker.setResumed(this.tracker, false);
                if (this.savedState != null) {
                    ActivitySessionTracker.setSessionStarted(this.tracker, this.savedState.getBoolean(ActivitySessionTracker.sessionStartedKey()));
                    if (ActivitySessionTracker.isSessionStarted(this.tracker)) {
                        ActivitySessionTracker.setResumed(this.tracker, true);
                    }
                    ActivitySessionTracker.setRestored(this.tracker, true);
                    return;
                }
                ActivitySessionTracker.setSessionStarted(this.tracker, false);
            }
        }
    }

    final class ActivityStartedTask extends SafeRunnable {
        private ActivitySessionTracker tracker;
        private Activity activity;

        ActivityStartedTask(ActivitySessionTracker tracker, Activity activity) {
            this.tracker = tracker;
            this.activity = activity;
        }

        @Override
        public final void safeRun() {
            if (ActivitySessionTracker.isTaskRoot(this.tracker, this.activity)) {
                ActivitySessionTracker.getCallbacks(this.tracker).onActivityStarted(this.activity);
            }
        }
    }

    final class ActivityResumedTask extends SafeRunnable {
        private ActivitySessionTracker tracker;
        private Activity activity;

        ActivityResumedTask(ActivitySessionTracker tracker, Activity activity) {
            this.tracker = tracker;
            this.activity = activity;
        }

        @Override
        public final void safeRun() {
            if (ActivitySessionTracker.isTaskRoot(this.tracker, this.activity)) {
                ActivitySessionTracker.getCallbacks(this.tracker).onActivityResumed(this.activity);
                ActivitySessionTracker.setStateSaved(this.tracker, false);
                ActivitySessionTracker.setResumed(this.tracker, true);
                if (!(ActivitySessionTracker.isSessionStarted(this.tracker) && !ActivitySessionTracker.isStateSaved(this.tracker)) && !this.activity.isFinishing()) {
                    this.tracker.startSession(this.activity, ActivitySessionTracker.getLink(this.activity));
                }
                ActivitySessionTracker.setRestored(this.tracker, false);
            }
        }
    }

    final class ActivityPausedTask extends SafeRunnable {
        private ActivitySessionTracker tracker;
        private Activity activity;

        ActivityPausedTask(ActivitySessionTracker tracker, Activity activity) {
            this.tracker = tracker;
            this.activity = activity;
        }

        @Override
        public final void safeRun() {
            if (ActivitySessionTracker.isTaskRoot(this.tracker, this.activity)) {
                ActivitySessionTracker.getCallbacks(this.tracker).onActivityPaused(this.activity);
            }
        }
    }

    final class ActivityStoppedTask extends SafeRunnable {
        private ActivitySessionTracker tracker;
        private Activity activity;

        ActivityStoppedTask(ActivitySessionTracker tracker, Activity activity) {
            this.tracker = tracker;
            this.activity = activity;
        }

        @Override
        public final void safeRun() {
            if (ActivitySessionTracker.isTaskRoot(this.tracker, this.activity)) {
                ActivitySessionTracker.getCallbacks(this.tracker).onActivityStopped(this.activity);
                if (ActivitySessionTracker.isResumed(this.tracker) && !ActivitySessionTracker.isRestored(this.tracker) && this.activity.isFinishing()) {
                    this.tracker.endSession(this.activity);
                }
            }
        }
    }

    final class SaveInstanceStateTask extends SafeRunnable {
        private ActivitySessionTracker tracker;
        private Activity activity;
        private Bundle savedState;

        SaveInstanceStateTask(ActivitySessionTracker tracker, Activity activity, Bundle bundle) {
            this.tracker = tracker;
            this.activity = activity;
            this.savedState = bundle;
        }

        @Override
        public final void safeRun() {
            if (ActivitySessionTracker.isTaskRoot(this.tracker, this.activity)) {
                ActivitySessionTracker.getCallbacks(this.tracker).onActivitySaveInstanceState(this.activity, this.savedState);
                if (this.savedState != null) {
                    this.savedState.putBoolean(ActivitySessionTracker.sessionStartedKey(), ActivitySessionTracker.isSessionStarted(this.tracker));
                }
                ActivitySessionTracker.setStateSaved(this.tracker, true);
            }
        }
    }

    final class ActivityDestroyedTask extends SafeRunnable {
        private ActivitySessionTracker tracker;
        private Activity activity;

        ActivityDestroyedTask(ActivitySessionTracker tracker, Activity activity) {
            this.tracker = tracker;
            this.activity = activity;
        }

        @Override
        public final void safeRun() {
            if (ActivitySessionTracker.isTaskRoot(this.tracker, this.activity)) {
                ActivitySessionTracker.getCallbacks(this.tracker).onActivityDestroyed(this.activity);
                if (ActivitySessionTracker.isResumed(this.tracker) && ActivitySessionTracker.isSessionStarted(this.tracker) && this.activity.isFinishing()) {
                    this.tracker.endSession(this.activity);
                }
            }
        }
    }
}
