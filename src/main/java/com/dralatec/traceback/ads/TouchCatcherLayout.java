/*
 * RelativeLayout that records the screen position and time of each touch event it is offered for
 * interception and hands the record to its OverlayManager. It only observes touches: the result of
 * RelativeLayout's own interception is returned unchanged, so recording does not change how the
 * event is routed.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

final class TouchCatcherLayout extends RelativeLayout {
    /**
     * Key passed to CharShuffler and mixed into each char in decode.
     */
    private static long sequenceKey = 8733929990589583889L;

    private OverlayManager owner;

    TouchCatcherLayout(OverlayManager owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Raw coordinates are relative to the screen and rounded to whole pixels (12.6 becomes
            // 13). They are stored with the times from Sessions.getCalendarMillis and
            // getElapsedRealtime.
            Range r = new Range(Math.round(ev.getRawX()), Math.round(ev.getRawY()), Sessions.getCalendarMillis(), Sessions.getElapsedRealtime());
            owner.setLastTouch(r);
            owner.notifyTouch(r);
        } catch(Throwable t) {
            Logger.logError("DRALATEC OverlayManager", "Failed to record a touch", t, false);
        }
        return super.onInterceptTouchEvent(ev);
    }
    /**
     * The chars are reordered by CharShuffler using sequenceKey. Each char from index 4 on is
     * XORed with one of the first four chars and with its offset times the key, keeping the low 16
     * bits. The first four chars are then dropped from the result.
     */
    private static String decode(String encrypted)
            {
                char[] charArrayKey = (encrypted != null) ? encrypted.toCharArray() : null;

                char[] charArrayOut = CharShuffler.shuffleChars(sequenceKey, charArrayKey);

                // xor each char with the key
                for (int i = "ffcf".length(); i < charArrayOut.length; i++) {
                    charArrayOut[i] = (char)(charArrayOut[i] ^ charArrayOut[i % "ffcf".length()] ^ ((i-"ffcf".length()) * sequenceKey));
                }

                return new String(charArrayOut, "ffcf".length(), charArrayOut.length - "ffcf".length());
            }

}
