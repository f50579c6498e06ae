/*
 * Registers one scroll-event record in the owning SessionRegistry's map. It builds the record's
 * key from the JSON, then either creates and stores a new ScrollEvent for an unseen key or updates
 * the existing one. Finally it attaches the handler to whichever record results.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import org.json.JSONObject;

final class RegistryTask extends SafeRunnable {
    private JSONObject json;
    private Filter filter;
    private ViewEventHandler handler;
    private SessionRegistry owner;

    RegistryTask(SessionRegistry outer, JSONObject json, Filter filter, ViewEventHandler handler) {
        owner = outer;
        this.json = json;
        this.filter = filter;
        this.handler = handler;
    }

    @Override
    public final void safeRun() {
        String key = SessionRegistry.buildKey(json);
        ScrollEvent value = owner.scrollEvents.get(key);
        if (value == null) {
            // filter is null when this task was posted by addScrollEventWithoutFilter.
            value = new ScrollEvent(json, filter);
            owner.scrollEvents.put(key, value);
        } else {
            value.update(json, filter);
        }
        value.addCallback(handler);
    }
}
