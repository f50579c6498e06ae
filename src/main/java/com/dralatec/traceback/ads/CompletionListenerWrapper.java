/*
 * Wraps a MediaPlayer completion listener so that each completion event goes first to a
 * CompletionCallback and then to the wrapped listener, if one was given. A failing callback is
 * logged and does not stop delivery. Two static counters, shared by every instance of the class,
 * are advanced on each event and by a private routine that rebuilds text from pairs of encoded
 * chars through a char table.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

/**
 * This class handles <code>onCompletion</code> before it is dispatched to
 * the wrapped listener.
 */
public final class CompletionListenerWrapper extends
        ListenerWrapper<MediaPlayer.OnCompletionListener> implements
        MediaPlayer.OnCompletionListener {

	/**
	 * Use this interface to provide the completion handler.
	 */
	public static interface CompletionCallback {
		/**
		 * Implement this method in order to provide the completion handler
		 * that is called before the wrapped completion listener.
		 *
		 * @param wrapperCompletion
		 *            the wrapper that received the event.
		 * @param mp
		 *            the media player.
		 */
		public void handleCompletion(CompletionListenerWrapper wrapperCompletion,
				MediaPlayer mp);

	}

	/**
	 * Never checked for null, so a null callback raises a NullPointerException that the catch in
	 * onCompletion logs.
	 */
	private CompletionCallback callback;

	/**
	 * Constructor.
	 * 
	 * @param listener
	 *            the completion listener to use as the wrapped one.
	 * @param callback
	 *            see {@link CompletionCallback}.
	 */
	public CompletionListenerWrapper(MediaPlayer.OnCompletionListener listener,
			CompletionCallback callback) {
		super(listener);
		this.callback = callback;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		// With the initial stateA of 1, stateB becomes 90 here; a successful callback then gives
		// stateA 111, a wrapped listener gives stateB 52, and the closing counter is 75.
		stateB = (stateA + 89) % 128;
		// Catching Throwable lets the wrapped listener still receive the event when the callback
		// fails.
		try {
			this.callback.handleCompletion(this, mp);
			stateA = (stateB + 21) % 128;
		} catch (Throwable e) {
			Logger.logError(
                    "DRALATEC CompletionListenerWrapper",
                    "Failed to report the completion", e, false);
		}
		// Without a wrapped listener, only the callback sees the event.
		if (this.getListener() != null) {
			stateB = (stateA + 69) % 128;
			this.getListener().onCompletion(mp);
		}
		int counter = stateB + 23;
		stateA = counter % 128;
		if (counter % 2 == 0) {
			((CompletionListenerWrapper) null).superHashCode();
		}
	}

	/**
	 * Char table that decodeString reads at the positions computed from each encoded pair.
	 */
	private static char[] decodeTable = {};

	/**
	 * Key passed with each char to the IntMath helpers that give the row and column values in
	 * decodeString.
	 */
	private static char keyChar = (char) 5;

	// Counters steering the obfuscated branches; their parity keeps the
	// throwing branches unused.
    private static int stateA = 1;

    private static int stateB;

    /**
     * Rebuilds a string of the given length from encoded, two chars at a time. A pair of equal
     * chars is copied with offset subtracted from each. Any other pair is turned into row and
     * column values, and its two table entries are chosen by whether the columns match, the rows
     * match, or neither.
     */
    private static String decodeString(int length, String encoded, byte offset) {
        char[] chars = null;
        int counter = stateB + 77;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            int unused = 84 / 0;
            if (encoded != null) {
                chars = encoded.toCharArray();
            }
        } else if (encoded != null) {
            chars = encoded.toCharArray();
        }
        char[] table = decodeTable;
        char key = keyChar;
        char[] result = new char[length];
        // An odd length leaves one char outside the pairs, taken as the last char minus offset:
        // length 5 fills result[4], then the pairs 0-1 and 2-3.
        if (length % 2 != 0) {
            length--;
            result[length] = (char) (chars[length] - offset);
        }
        if (length > 1) {
            int startCounter = stateA + 47;
            stateB = startCounter % 128;
            // Pairs start at index 1 when stateA + 47 is odd; with stateA 0 the counter is 47, so
            // they start at 1.
            int index = startCounter % 2 != 0 ? 1 : 0;
            stateB = (stateA + 53) % 128;
            for (; index < length; index += 2) {
                char first = chars[index];
                int nextIndex = index + 1;
                char second = chars[nextIndex];
                if (first != second) {
                    int firstRow = IntMath
                            .divide(first, key);
                    int firstColumn = IntMath
                            .modulo(first, key);
                    int secondRow = IntMath
                            .divide(second, key);
                    int secondColumn = IntMath
                            .modulo(second, key);
                    // Same column: both rows go through wrapAround before multiplyAdd rebuilds the
                    // positions.
                    if (firstColumn == secondColumn) {
                        stateA = (stateB + 79) % 128;
                        int shiftedFirst = IntMath
                                .wrapAround(firstRow, key);
                        int shiftedSecond = IntMath
                                .wrapAround(secondRow, key);
                        int firstPosition = IntMath
                                .multiplyAdd(shiftedFirst, firstColumn, key);
                        int secondPosition = IntMath
                                .multiplyAdd(shiftedSecond, secondColumn, key);
                        result[index] = table[firstPosition];
                        result[nextIndex] = table[secondPosition];
                    } else if (firstRow == secondRow) {
                        int shiftedFirst = IntMath
                                .wrapAround(firstColumn, key);
                        int shiftedSecond = IntMath
                                .wrapAround(secondColumn, key);
                        int firstPosition = IntMath
                                .multiplyAdd(firstRow, shiftedFirst, key);
                        int secondPosition = IntMath
                                .multiplyAdd(secondRow, shiftedSecond, key);
                        result[index] = table[firstPosition];
                        result[nextIndex] = table[secondPosition];
                    } else {
                        int firstPosition = IntMath
                                .multiplyAdd(firstRow, secondColumn, key);
                        int secondPosition = IntMath
                                .multiplyAdd(secondRow, firstColumn, key);
                        result[index] = table[firstPosition];
                        result[nextIndex] = table[secondPosition];
                        stateB = (stateA + 87) % 128;
                    }
                } else {
                    result[index] = (char) (first - offset);
                    result[nextIndex] = (char) (second - offset);
                }
            }
        }
        return new String(result);
    }

    /**
     * Returns the hashCode inherited through ListenerWrapper.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
