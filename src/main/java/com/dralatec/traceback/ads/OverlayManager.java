/*
 * Keeps one shared manager that, once attach is called, listens to ViewTracker and places a
 * full-size TouchCatcherLayout on each newly tracked view group. For an activity's views, the host
 * group is chosen by walking up from the content view. The overlays report touches back through
 * setLastTouch and notifyTouch, so getLastTouch returns the latest position and times. addOverlay
 * builds the layout on the calling thread but posts the insertion to the main thread through
 * AddOverlayTask. The LayoutChangeListener it registers calls addOverlay again after relayouts.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralatec.traceback.LogUtils;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Manages touch-catching overlays on tracked views.
 */
public final class OverlayManager {
    /**
     * Subtracted from every char in decode after the per-call shift is added.
     */
    private static int charOffset = 46;
    private Set<AsyncKeevaStore.EventListener> listeners = new HashSet<AsyncKeevaStore.EventListener>();
    private ViewListener overlayListener;
    /**
     * Until a touch is recorded, getLastTouch returns this range with -1 in every field.
     */
    private Range lastTouch = new Range(-1, -1, -1L, -1L);
    /**
     * Weak keys let an overlay be collected once nothing else refers to it; the values are plain
     * placeholder objects.
     */
    Map<RelativeLayout, Object> overlayViews = new WeakHashMap<RelativeLayout, Object>();
    private boolean debugEnabled;
    private static OverlayManager instance;

    private OverlayManager() {
    }

    public static synchronized OverlayManager getInstance() {
        if(instance == null) {
            instance = new OverlayManager();
        }
        return instance;
    }

    /**
     * Only the first call creates and registers the listener. ViewTracker replays the views it
     * already knows to a new listener, so existing views also get overlays.
     */
    public synchronized void attach() {
        if(overlayListener == null) {
            overlayListener = new ViewListener() {
                @Override
                public void onViewAdded(View view) {
                    if(!(view instanceof ViewGroup)) {
                        return;
                    }
                    ViewGroup child = (ViewGroup) view;
                    // For an activity, the host is the ancestor chosen by findOverlayParent
                    // relative to the content view; any other context keeps the group itself.
                    if(child.getContext() instanceof Activity) {
                        Activity activity = (Activity) child.getContext();
                        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
                        child = findOverlayParent(child, contentView);
                    }
                    addOverlay(OverlayManager.this, child, new LayoutChangeListener(OverlayManager.this, child));
                }

                @Override
                public void onViewRemoved(View view) {
                }
            };
            ViewTracker.getInstance().addListener(overlayListener);
        }
    }

    public synchronized Range getLastTouch() {
        return lastTouch;
    }
    synchronized void setLastTouch(Range lastTouch) {
        this.lastTouch = lastTouch;
    }
    /**
     * Turns on the debug log line that notifyTouch writes for each touch.
     */
    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    /**
     * Logs a touch event when debugging is enabled; registered listeners are iterated but not called.
     * @param range the touch
     */
    synchronized void notifyTouch(Range range) {
        if(debugEnabled) {
            LogUtils.LogDebug(decode(33, 141, 29, "", true).intern(), decode(19, 140, 6, "", true).intern() + range.getOffset() + decode(2, 84, 1, "", true).intern() + range.getLength() + decode(1, 87, 1, "", true).intern());
        }
        for(AsyncKeevaStore.EventListener listener : listeners) {
        }
    }

    /**
     * True only when the group has at least one child and every child is a TextView, and
     * addOverlay skips such groups. An empty group gives false, and any exception is logged and
     * also gives false, so the overlay is then added.
     */
    private static boolean hasOnlyTextChildren(ViewGroup parent) {
        try {
            if(parent.getChildCount() == 0) return false;
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (!(parent.getChildAt(i) instanceof TextView)) return false;
                else continue;
            }
            return true;
        } catch (Throwable t) {
            LogUtils.LogError(decode(33, 141, 29, "", true).intern(), decode(51, 142, 35, "", true).intern());
            return false;
        }
    }

    /**
     * Walks up from the content view; stops below the given view or at the topmost view group.
     */
    static ViewGroup findOverlayParent(ViewGroup view, ViewGroup contentView) {
        // Trace for the chain root > A > B > content with view = root: current moves to B and then
        // A, and A's parent is root, so previous, B, is returned. If view is never met, the walk
        // stops at the group whose parent is not a ViewGroup.
        if (contentView == null) {
            return view;
        }
        ViewGroup current = contentView;
        ViewGroup previous = contentView;
        while (current != null) {
            ViewParent parent = current.getParent();
            if (parent == view) {
                return previous;
            }
            if (!(parent instanceof ViewGroup)) {
                return current;
            }
            previous = current;
            current = (ViewGroup) parent;
        }
        return current;
    }

    static void addOverlay(OverlayManager manager, ViewGroup parent, View.OnLayoutChangeListener listener) {
        // 160766228 is the id given to the overlay layout
        if (parent != null && parent.findViewById(160766228) == null && !hasOnlyTextChildren(parent)) {
            RelativeLayout overlayLayout = new TouchCatcherLayout(manager, parent.getContext());
            // Writes to overlayViews take the manager's own monitor, the same lock its
            // synchronized methods use.
            synchronized (manager) {
                manager.overlayViews.put(overlayLayout, new Object());
            }
            overlayLayout.setId(160766228);
            // View hierarchy changes belong on the main thread, so the insertion is posted rather
            // than done here.
            Handler mainHandler = new Handler(Looper.getMainLooper());

            Runnable tempRunnable = new AddOverlayTask(manager, parent, overlayLayout, listener);
            mainHandler.post(tempRunnable);
        }
    }

    /**
     * Builds a string in three steps: each of the first length chars gets shift added and
     * charOffset subtracted, the result is rotated left by rotation places, then it is reversed if
     * asked. For example, length 5 with rotation 2 turns abcde into cdeab. length must not exceed
     * the input's length.
     */
    private static String decode(int length, int shift, int rotation, String encoded, boolean reverse) {
        char[] source = (encoded != null) ? encoded.toCharArray() : null;
        char[] out = new char[length];
        for (int index = 0; index < length; index++) {
            out[index] = (char) (source[index] + shift);
            out[index] -= charOffset;
        }
        // rotate left by the given amount
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(out, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, out, split, rotation);
            System.arraycopy(copy, rotation, out, 0, split);
        }
        if (reverse) {
            char[] reversed = new char[length];
            for (int index = 0; index < length; index++) {
                reversed[index] = out[length - index - 1];
            }
            out = reversed;
        }
        return new String(out);
    }
}
