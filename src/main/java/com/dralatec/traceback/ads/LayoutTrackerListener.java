package com.dralatec.traceback.ads;

import android.view.View;

/**
 * Adapter class for the [SessionGroup.LayoutTracker].
 */
final class LayoutTrackerListener implements View.OnLayoutChangeListener {

    /** Obfuscation counters, updated on each call. */
    private static int sequenceIndex = 1;
    private static int sequenceState;

    private SessionGroup.LayoutTracker tracker;

    /**
     * Constructor using the outer [SessionGroup.LayoutTracker].
     * @param outer the outer [SessionGroup.LayoutTracker] class.
     */
    LayoutTrackerListener(SessionGroup.LayoutTracker outer) {
        this.tracker = outer;
    }

    /**
     * Called when the [View] changes its layout. Forwards the view to the tracker and logs any
     * failure.
     * @param view The [View] whose layout changed.
     * @param left new left coordinate.
     * @param top new top coordinate.
     * @param right new right coordinate.
     * @param bottom new bottom coordinate.
     * @param oldLeft old left coordinate.
     * @param oldTop old top coordinate.
     * @param oldRight old right coordinate.
     * @param oldBottom old bottom coordinate.
     */
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int step = sequenceIndex + 7;
        sequenceState = step % 128;
        int parity = step % 2;
        try {
            tracker.trackLayout(view);
        } catch (Throwable th) {
            Logger.logError("DRALATEC LayoutTrackerListener", "Failed to track the layout", th, false);
            return;
        }
        int step2 = sequenceIndex + 75;
        sequenceState = step2 % 128;
        int parity2 = step2 % 2;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
