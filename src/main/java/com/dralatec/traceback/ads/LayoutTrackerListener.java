package com.dralatec.traceback.ads;

import android.view.View;

/**
 * Adapter class for the [SessionGroup.LayoutTracker].
 */
final class LayoutTrackerListener implements View.OnLayoutChangeListener {

    /** Obfuscation counters, updated on each call. */
    private static int sequenceIndex = 1;
    private static long longMask;
    private static char charMask = '\u4cd7';
    private static int sequenceState;
    private static int intMask;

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
            Logger.logError(decodeString('\0', "\0\0\0\0", "", -1088176839, "").intern(), decodeString('\0', "\0\0\0\0", "", 329504204, "").intern(), th, false);
            return;
        }
        int step2 = sequenceIndex + 75;
        sequenceState = step2 % 128;
        int parity2 = step2 % 2;
    }

    /**
     * Decodes an obfuscated string.
     */
    private static String decodeString(char seed, String counter, String encoded, int increment, String state) {
        Object stateSource = state;
        Object encodedSource = encoded;
        Object counterSource = counter;
        int step = sequenceState + 119;
        sequenceIndex = step % 128;
        int parity = step % 2;
        int index = 0;
        if ((state != null ? 0 : 1) != 1) {
            int next = sequenceIndex + 103;
            sequenceState = next % 128;
            if ((next % 2 != 0 ? 0 : 1) != 1) {
                stateSource = state.toCharArray();
                try {
                    ((LayoutTrackerListener) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                stateSource = state.toCharArray();
            }
        }
        char[] stateChars = (char[]) stateSource;
        if (encoded != null) {
            int next = sequenceIndex + 103;
            sequenceState = next % 128;
            if ((next % 2 != 0 ? 91 : 62) != 91) {
                encodedSource = encoded.toCharArray();
            } else {
                encodedSource = encoded.toCharArray();
                try {
                    int unused = 90 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
        char[] encodedChars = (char[]) encodedSource;
        if (counter != null) {
            int next = sequenceIndex + 7;
            sequenceState = next % 128;
            if (next % 2 != 0) {
                counterSource = counter.toCharArray();
                try {
                    int unused = 11 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                counterSource = counter.toCharArray();
            }
        }
        char[] counterChars = (char[]) counterSource;
        char[] stateCopy = stateChars.clone();
        char[] counterCopy = counterChars.clone();
        stateCopy[0] = (char) (seed ^ stateCopy[0]);
        counterCopy[2] += (char) increment;
        int length = encodedChars.length;
        char[] result = new char[length];
        for (; index < length; index++) {
            CharMixer.forwardMixOne(stateCopy, counterCopy, index);
            result[index] = (char) (encodedChars[index] ^ stateCopy[(index + 3) % 4] ^ longMask ^ intMask ^ charMask);
        }
        return new String(result);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
