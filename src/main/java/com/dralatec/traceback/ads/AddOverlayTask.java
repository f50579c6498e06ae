/*
 * Main-thread step that adds an overlay layout to a parent view group at full width and height,
 * then registers the layout-change listener that lets the overlay be put back after later layouts.
 */
package com.dralatec.traceback.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dralatec.traceback.SafeRunnable;

final class AddOverlayTask extends SafeRunnable {

    private OverlayManager overlay;

    private ViewGroup parent;

    private RelativeLayout layout;

    private View.OnLayoutChangeListener listener;
    AddOverlayTask(OverlayManager overlay, ViewGroup parent, RelativeLayout layout, View.OnLayoutChangeListener listener) {
        this.overlay = overlay;
        this.parent = parent;
        this.layout = layout;
        this.listener = listener;
    }

    @Override public final void safeRun() {
        parent.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Removing before adding keeps the same listener from being registered twice when this
        // task runs again for the same parent.
        parent.removeOnLayoutChangeListener(listener);
        parent.addOnLayoutChangeListener(listener);
    }
}
