package com.dralatec.traceback.ads;

import org.json.JSONException;

/** Hears each config of the SDK's own that comes into force. */
final class DralatecTracebackImpl$4$5 implements StringConsumer {
    private final DralatecTracebackImpl$4 owner;

    DralatecTracebackImpl$4$5(DralatecTracebackImpl$4 owner) {
        this.owner = owner;
    }

    @Override
    public final void consume(String config) {
        try {
            this.owner.this$0.onConfigured(config);
        } catch (JSONException e) {
            Logger.logError("DRALATEC DralatecTraceback", "The config is not JSON", e, false);
        }
    }
}
