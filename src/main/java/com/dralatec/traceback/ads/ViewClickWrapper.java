/*
 * Wraps a View click listener so that each click is first reported to a ClickHandler and then
 * passed to the wrapped listener, if one is held. The handler is fixed at construction, and the
 * wrapped listener is kept by the ListenerWrapper superclass. The static tables and decodeString
 * build strings as running sums over a byte or short table.
 */
package com.dralatec.traceback.ads;

import android.view.View;

public final class ViewClickWrapper extends ListenerWrapper<View.OnClickListener> implements View.OnClickListener {
    /**
     * These tables and offsets are read only by decodeString, which uses byteKey whenever it is
     * non-null and shortKey otherwise.
     */
    private static byte[] byteKey = {};
    private static short[] shortKey;
    private static int shiftKey = 123;
    private static int offsetA = -473717111;
    private static int offsetB = -794134326;
    // Counters whose parity selects between equivalent branches.
    private static int stateCounter;
    private static int stateIndex = 1;

    @Override
    public final void onClick(View view) {
        int next = stateCounter + 77;
        stateIndex = next % 128;
        int parity = next % 2;
        // Reporting runs first and in its own try block, so a handler that throws is logged and
        // never stops the wrapped listener from running.
        try {
            this.handler.handleClick(this, view);
        } catch (Throwable throwable) {
            Logger.logError("DRALATEC ViewClickWrapper",
                    "Failed to report the click", throwable, false);
        }
        // A wrapper may hold no listener; in that case the click is only reported.
        if ((this.getListener() != null ? 33 : 13) != 13) {
            int step = stateIndex + 111;
            stateCounter = step % 128;
            int stepParity = step % 2;
            this.getListener().onClick(view);
        }
    }

    // Decodes a string from byteKey or shortKey as running sums starting at base.
    private static String decodeString(short s, int n, byte by, int n2, int n3) {
        StringBuilder stringBuilder = new StringBuilder();
        // The length is n plus shiftKey, and only a sum of exactly -1 makes the code read it from
        // the table instead; for example, with shiftKey 123 an n of -124 gives -1.
        int count = n + shiftKey;
        int fallback = 45;
        int extra = 0;
        int n4 = 1;
        int fromTable;
        if (count == -1) {
            int step = stateCounter + 45;
            stateIndex = step % 128;
            int stepParity = step % 2;
            fromTable = 1;
        } else {
            fromTable = 0;
        }
        if ((fromTable != 0 ? 1 : 0) == 1) {
            if (byteKey != null) {
                int step = stateIndex + 7;
                stateCounter = step % 128;
                int selector = step % 2 == 0 ? 35 : fallback;
                byte[] bytes = byteKey;
                count = (byte) (selector != 35 ? bytes[offsetB + n2] << shiftKey : bytes[offsetB + n2] + shiftKey);
            } else {
                count = (short) (shortKey[offsetB + n2] + shiftKey);
            }
        }
        // A length of zero or less produces an empty string.
        if (count > 0) {
            int step = stateCounter + 53;
            stateIndex = step % 128;
            int stepParity = step % 2;
            int start = n2 + count - 2 + offsetB;
            if (fromTable != 0) {
                int inner = stateCounter + 91;
                stateIndex = inner % 128;
                int innerParity = inner % 2;
                extra = 1;
            }
            int position = start + extra;
            // The first char is n3 + offsetA, and each later char adds (table entry + s) XOR by to
            // the previous one, reading the table backwards from position.
            char c = (char) (n3 + offsetA);
            stringBuilder.append(c);
            for (; n4 < count; n4++) {
                int nextPosition;
                short value;
                if ((byteKey != null ? 68 : 88) != 88) {
                    byte[] bytes = byteKey;
                    nextPosition = position - 1;
                    value = (byte) (bytes[position] + s);
                } else {
                    short[] shorts = shortKey;
                    nextPosition = position - 1;
                    value = (short) (shorts[position] + s);
                }
                c += value ^ by;
                position = nextPosition;
                stringBuilder.append(c);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * The listener is stored by the superclass and read back through getListener in onClick; a
     * null handler makes every click log an error instead of reporting it.
     */
    public ViewClickWrapper(View.OnClickListener onClickListener, ClickHandler clickHandler) {
        super(onClickListener);
        this.handler = clickHandler;
    }

    private ClickHandler handler;

    /**
     * Receives every click together with the wrapper that saw it, before the wrapped listener
     * runs.
     */
    public interface ClickHandler {
        void handleClick(ViewClickWrapper wrapper, View view);
    }

}
