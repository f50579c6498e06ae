/*
 * Forwards Android activity lifecycle callbacks to an AdsManager as named events. App-level
 * background and foreground transitions are forwarded for any activity. Per-activity callbacks are
 * forwarded only when AdsManager.access$6200 returns true for the activity and the list given at
 * construction. Each callback builds an argument list and passes it to sendEvent, which adds a
 * name prefix and hands everything to AdsManager.access$5900 on the owner stored at construction.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.os.Bundle;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Listener class used by the {@link AdsManager} to track {@link android.app.Activity}'s lifecycle.
 * <p>Subscribes to the following {@link ActivityLifecycleAdapter} events:</p>
 * <ul>
 * <li>{@link ActivityLifecycleAdapter#onAppSentToBackground(android.app.Activity)}</li>
 * <li>{@link ActivityLifecycleAdapter#onAppReturnedToForeground(android.app.Activity)}</li>
 * <li>{@link ActivityLifecycleAdapter#onActivityCreated(android.app.Activity, android.os.Bundle)}</li>
 * <li>{@link ActivityLifecycleAdapter#onActivityStarted(android.app.Activity)}</li>
 * <li>{@link ActivityLifecycleAdapter#onActivityResumed(android.app.Activity)}</li>
 * <li>{@link ActivityLifecycleAdapter#onActivityPaused(android.app.Activity)}</li>
 * <li>{@link ActivityLifecycleAdapter#onActivityStopped(android.app.Activity)}</li>
 * <li>{@link ActivityLifecycleAdapter#onActivitySaveInstanceState(android.app.Activity, android.os.Bundle)}</li>
 * <li>{@link ActivityLifecycleAdapter#onActivityDestroyed(android.app.Activity)}</li>
 * </ul>
 */
final class ActivityLifecycleTracker extends ActivityLifecycleAdapter {

    /**
     * Holds the same list object passed to the constructor, not a copy, so later changes the
     * caller makes to it are seen by each callback's access$6200 check.
     */
    private List trackedActivities;
    private AdsManager owner;

    /**
     * Neither argument is checked for null; both are stored as given and used only when a callback
     * fires.
     */
    ActivityLifecycleTracker(AdsManager owner, List adsActivities) {
        this.owner = owner;
        trackedActivities = adsActivities;
    }

    @Override
    public final void onAppSentToBackground(final Activity activity) {
        // Background and foreground events skip the access$6200 filter that the per-activity
        // callbacks below apply.
        String eventName = "onAppSentToBackground";
        List activities = Collections.singletonList(activity);
        sendEvent(eventName, true, activities);
    }

    @Override
    public final void onAppReturnedToForeground(final Activity activity) {
        String eventName = "onAppReturnedToForeground";
        List activities = Collections.singletonList(activity);
        sendEvent(eventName, true, activities);
    }

    @Override
    public final void onActivityCreated(final Activity activity, final Bundle savedInstanceState) {
        if (AdsManager.access$6200(activity, trackedActivities)) {
            String eventName = "onActivityCreated";
            // Arrays.asList yields a fixed-size two-element list of the activity and the Bundle.
            // On a fresh creation Android passes a null savedInstanceState, which still fills the
            // second slot, so receivers can rely on the position.
            List activities = Arrays.asList(new Object[]{activity, savedInstanceState});
            sendEvent(eventName, true, activities);
        }
    }

    @Override
    public final void onActivityStarted(final Activity activity) {
        if (AdsManager.access$6200(activity, trackedActivities)) {
            String eventName = "onActivityStarted";
            List activities = Collections.singletonList(activity);
            sendEvent(eventName, true, activities);
        }
    }

    @Override
    public final void onActivityResumed(final Activity activity) {
        if (AdsManager.access$6200(activity, trackedActivities)) {
            String eventName = "onActivityResumed";
            List activities = Collections.singletonList(activity);
            sendEvent(eventName, true, activities);
        }
    }

    @Override
    public final void onActivityPaused(final Activity activity) {
        if (AdsManager.access$6200(activity, trackedActivities)) {
            String eventName = "onActivityPaused";
            List activities = Collections.singletonList(activity);
            sendEvent(eventName, true, activities);
        }
    }

    @Override
    public final void onActivityStopped(final Activity activity) {
        if (AdsManager.access$6200(activity, trackedActivities)) {
            String eventName = "onActivityStopped";
            List activities = Collections.singletonList(activity);
            sendEvent(eventName, true, activities);
        }
    }

    @Override
    public final void onActivitySaveInstanceState(final Activity activity, final Bundle outState) {
        if (AdsManager.access$6200(activity, trackedActivities)) {
            String eventName = "onActivitySaveInstanceState";
            // Same two-element layout as onActivityCreated, with the outgoing state Bundle in the
            // second slot.
            List activities = Arrays.asList(new Object[]{activity, outState});
            sendEvent(eventName, true, activities);
        }
    }

    @Override
    public final void onActivityDestroyed(final Activity activity) {
        if (AdsManager.access$6200(activity, trackedActivities)) {
            String eventName = "onActivityDestroyed";
            List activities = Collections.singletonList(activity);
            sendEvent(eventName, true, activities);
        }
    }

    /**
     * Builds the event id by prefixing the callback name, so "onActivityStopped" becomes
     * "ActivityLifecycle.onActivityStopped". The flag and list are passed through unchanged, and
     * the fourth argument to access$5900 is always false. Every caller in this class passes true
     * for the flag.
     */
    final void sendEvent(String str, boolean bl, List<Object> list) {
        AdsManager.access$5900(owner, new StringBuilder().append("ActivityLifecycle.").append(str).toString(), bl, false, list);
    }

    // Decodes an obfuscated string from the key table.
    private static String decryptString(final int size, final int startIndex, final char key) {
        final char[] buffer = new char[size];
        for (int i = 0; i < size; ++i) {
            // Each output char is the table entry at startIndex + i XORed with keySeed * i and
            // with key; the cast to char keeps only the low 16 bits of the long result.
            buffer[i] = (char) (keyChars[startIndex + i] ^ (keySeed * i) ^ key);
        }
        return new String(buffer);
    }

    private static char[] keyChars = {};
    private static long keySeed = 5421203236080719290L;
}
