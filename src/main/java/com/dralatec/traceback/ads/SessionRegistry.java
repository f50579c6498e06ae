/*
 * Keeps three keyed registries of records (session groups, task groups and scroll events) and
 * changes them only inside runnables posted through ThreadHelper.runOnMainThread. Each add call
 * keys its record with buildKey, creates the record on the first sight of a key and updates it on
 * a repeat, then attaches the given callbacks. Each flush call copies a map's values, clears the
 * map and then releases every copied record. decode is a separate static helper that rebuilds a
 * string from a slice of a character table.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class SessionRegistry {
    private static char[] encodedChars = {};

    /**
     * Maps each buildKey value to its SessionGroup; read and written only inside the posted
     * runnables below.
     */
    private Map<String, SessionGroup> trackers = new HashMap<String, SessionGroup>();
    private Map<String, TaskGroup> taskGroups = new HashMap<String, TaskGroup>();
    /**
     * Package-visible so that RegistryTask can read and write it.
     */
    Map<String, ScrollEvent> scrollEvents = new HashMap<String, ScrollEvent>();

    public final void addTracker(final JSONObject json, final WebViewBridge sink, final ActivityLifecycleAdapter callbacks) {
       ThreadHelper.runOnMainThread(new SafeRunnable() {
           @Override
           public final void safeRun() {
            String key = buildKey(json);
            SessionGroup value = trackers.get(key);
            // On a repeated key the existing group object is kept and updated rather than
            // replaced, so earlier additions to it are not lost with a new object.
            if (value == null) {
                value = new SessionGroup(json);
                trackers.put(key, value);
            } else {
                value.update(json);
            }
            value.addSink(sink);
            value.addLifecycle(callbacks);
           }
       });
    }

    public final void flushTrackers() {
        ThreadHelper.runOnMainThread(new SafeRunnable() {
            @Override
            public final void safeRun() {
                // The values are copied before clearing so the loop runs over a list the clear
                // cannot affect, and a flushed tracker is no longer found, so a later addTracker
                // with the same key creates a fresh group.
                final List<SessionGroup> trackerList = new ArrayList(trackers.values());
                trackers.clear();
                for (SessionGroup tracker : trackerList) {
                    tracker.flush();
                }
            }
        });
    }

    public final void addTaskGroup(final JSONObject json, final WebViewEventHandler handler) {
        ThreadHelper.runOnMainThread(new SafeRunnable() {
            @Override
            public final void safeRun() {
                String key = buildKey(json);
                TaskGroup value = taskGroups.get(key);
                if (value == null) {
                    value = new TaskGroup(json);
                    taskGroups.put(key, value);
                } else {
                    value.update(json);
                }
                value.addCallback(handler);
            }
        });
    }

    public final void flushTaskGroups() {
        ThreadHelper.runOnMainThread(new SafeRunnable() {
            @Override
            public final void safeRun() {
                final List<TaskGroup> groups = new ArrayList(taskGroups.values());
                taskGroups.clear();
                for (TaskGroup group : groups) {
                    // Each group has already left the map when it is handed a null callback and
                    // then refreshed through the ViewTracker singleton.
                    group.addCallback(null);
                    ViewTracker.getInstance().refresh(group);
                }
            }
        });
    }

    public final void addScrollEvent(final JSONObject json, final ViewEventHandler handler, final Filter filter) {
        // Posts a RegistryTask rather than an inline runnable; it does the same create-or-update
        // on scrollEvents that addTracker does on trackers.
        ThreadHelper.runOnMainThread(new RegistryTask(this, json, filter, handler));
    }

        public final void flushScrollEvents() {
        ThreadHelper.runOnMainThread(new SafeRunnable() {
            @Override
            public final void safeRun() {
                final List<ScrollEvent> events = new ArrayList(scrollEvents.values());
                scrollEvents.clear();
                for (ScrollEvent event : events) {
                    event.flush();
                }
            }
        });
     }

    public final void addScrollEventWithoutFilter(JSONObject json, ViewEventHandler handler) {
        // Same as addScrollEvent, but with a null filter.
        ThreadHelper.runOnMainThread(new RegistryTask(this, json, null, handler));
    }

    // Builds the lookup key of a record from four of its JSON values, with a separator between them.
    static String buildKey(JSONObject json) {
        // optString yields an empty part for an absent value, so type "a" and name "b" with no
        // activity or view give "a|||b"; records equal in all four values share one entry.
        return new StringBuilder()
                .append(json.optString("type"))
                .append("|")
                .append(json.optString("activity"))
                .append("|")
                .append(json.optString("view"))
                .append("|")
                .append(json.optString("name"))
                .toString();
    }

    // Decodes a string stored in the character table.
    static String decode(int[] params, String mask, boolean reverse) {
        try {
            byte[] bits = mask != null ? mask.getBytes("") : null;
            // params holds offset, length, shift and rotation in that order; length chars are
            // copied from encodedChars starting at offset, and the steps below transform that copy
            // in turn.
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] chars = new char[length];
            System.arraycopy(encodedChars, offset, chars, 0, length);
            // With a mask, each output char is twice the stored char, plus one where the mask byte
            // is 1, minus the previous output char; stored 5 with bit 1 after a previous 3 gives
            // 10 + 1 - 3 = 8.
            if (bits != null) {
                char[] unpacked = new char[length];
                char previous = 0;
                for (int i = 0; i < length; i++) {
                    if (bits[i] == 1) {
                        unpacked[i] = (char) ((chars[i] << 1) + 1 - previous);
                    } else {
                        unpacked[i] = (char) ((chars[i] << 1) - previous);
                    }
                    previous = unpacked[i];
                }
                chars = unpacked;
            }
            // Moves the first rotation chars to the end and the rest to the front, so "abcde" with
            // rotation 2 gives "cdeab"; rotation must not exceed length.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
            }
            // Reversal runs after the rotation, so swapping these steps would give a different
            // result.
            if (reverse) {
                char[] reversed = new char[length];
                for (int i = 0; i < length; i++) {
                    reversed[i] = chars[length - i - 1];
                }
                chars = reversed;
            }
            // Subtracts the shift from every char; the compound assignment casts back to char, so
            // values below zero wrap around.
            if (shift > 0) {
                for (int i = 0; i < length; i++) {
                    chars[i] -= params[2];
                }
            }
            return new String(chars);
        } catch (Throwable thrown) {
            // Any failure, checked exceptions included, propagates unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable escape without a throws clause; the
        // RuntimeException return type is never produced and only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
