/*
 * Wraps a View touch listener so that each touch goes first to a TouchCallback and then to the
 * wrapped listener, whose answer alone decides whether the event counts as consumed. Callback
 * failures are logged and do not stop delivery. Two static counters shared by all instances are
 * advanced by onTouch and by a private routine that rebuilds text from pairs of encoded chars
 * through a char table.
 */
package com.dralatec.traceback.ads;

import android.view.MotionEvent;
import android.view.View;

/**
 * This class handles <code>onTouch</code> before it is dispatched to the wrapped
 * listener.
 */
public final class TouchListenerWrapper extends
		ListenerWrapper<View.OnTouchListener> implements
		View.OnTouchListener {

	/**
	 * Use this interface to provide the touch handler.
	 */
	public static interface TouchCallback {
		/**
		 * Implement this method in order to provide the touch handler that is
		 * called before the wrapped touch listener.
		 *
		 * @param wrapperTouch
		 *            the wrapper that received the event.
		 * @param v
		 *            the touched view.
		 * @param event
		 *            the motion event.
		 * 
		 * @return whether the event was consumed.
		 */
		public boolean handleTouchEvent(TouchListenerWrapper wrapperTouch, View v, MotionEvent event);
	}

	/**
	 * Called before the wrapped listener on each touch; its boolean result is ignored.
	 */
	private TouchCallback callback;

	/**
	 * Constructor.
	 * 
	 * @param listener
	 *            the touch listener to use as the wrapped one.
	 * @param callback
	 *            see {@link TouchCallback}.
	 */
	public TouchListenerWrapper(View.OnTouchListener listener,
			TouchCallback callback) {
		super(listener);
		this.callback = callback;
	}

	/**
	 * Returns false when no listener is wrapped, so the event counts as not consumed even if the
	 * callback reported that it was.
	 */
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// With the initial stateA of 0, stateB becomes 99 here and 89 after a successful callback.
		stateB = (stateA + 99) % 128;
		// A Throwable from the callback, including a NullPointerException from a null callback, is
		// logged with the final flag false, and the event still reaches the wrapped listener.
		try {
			this.callback.handleTouchEvent(this, v, event);
			stateB = (stateA + 89) % 128;
		} catch (Throwable e) {
			Logger.logError(
                    "DRALATEC TouchListenerWrapper",
                    "Failed to report the touch", e, false);
		}
		if (this.getListener() == null) {
			return false;
		}
		return this.getListener().onTouch(v, event);
	}

	/**
	 * Table that decodeString reads at the positions computed from each encoded pair.
	 */
	private static char[] decodeTable = {};

    /**
     * Key passed with each char to the IntMath helpers that give its row and column values.
     */
    private static char keyChar = (char) 5;

	// Counters steering the obfuscated branches; their parity keeps the
	// throwing branch unused.
    private static int stateA;

    private static int stateB = 1;

    /**
     * Rebuilds a string of length chars from encoded, pair by pair from index 0. Equal pairs lose
     * offset from each char, and other pairs are mapped through decodeTable by comparing their row
     * and column values. length must not exceed the length of encoded, and encoded must be
     * non-null when length is at least 1.
     */
    private static String decodeString(int length, String encoded, byte offset) {
        char[] chars = null;
        int counter = stateA + 37;
        stateB = counter % 128;
        int index = 0;
        if (counter % 2 == 0) {
            int unused = 74 / 0;
            if (encoded != null) {
                chars = encoded.toCharArray();
            }
        } else if (encoded != null) {
            chars = encoded.toCharArray();
        }
        char[] table = decodeTable;
        char key = keyChar;
        char[] result = new char[length];
        // For an odd length, the last char is handled alone as the last char minus offset: length
        // 3 fills result[2], then the single pair 0-1.
        if (length % 2 != 0) {
            length--;
            result[length] = (char) (chars[length] - offset);
        }
        if (length > 1) {
            stateB = (stateA + 113) % 128;
            for (; index < length; index += 2) {
                char first = chars[index];
                int nextIndex = index + 1;
                char second = chars[nextIndex];
                if (first == second) {
                    result[index] = (char) (first - offset);
                    result[nextIndex] = (char) (second - offset);
                } else {
                    int firstRow = IntMath
                            .divide(first, key);
                    int firstColumn = IntMath
                            .modulo(first, key);
                    int secondRow = IntMath
                            .divide(second, key);
                    int secondColumn = IntMath
                            .modulo(second, key);
                    // Same column: wrapAround is applied to both rows.
                    if (firstColumn == secondColumn) {
                        stateA = (stateB + 43) % 128;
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
                    }
                }
            }
        }
        return new String(result);
    }

}
