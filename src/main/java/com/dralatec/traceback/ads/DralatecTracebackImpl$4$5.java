package com.dralatec.traceback.ads;

/** Hears each config of the SDK's own that comes into force. */
final class DralatecTracebackImpl$4$5 implements StringConsumer {
    private final DralatecTracebackImpl$4 owner;

    DralatecTracebackImpl$4$5(DralatecTracebackImpl$4 owner) {
        this.owner = owner;
    }

    @Override
    public final void consume(String config) {
        this.owner.this$0.onConfigured();
    }
}
