/*
 * Calls OverlayManager.addOverlay again after each layout change of its group, so an overlay that
 * a relayout dropped is restored; addOverlay itself skips a group that already holds one.
 */
package com.dralatec.traceback.ads;

import android.view.View;
import android.view.ViewGroup;

final class LayoutChangeListener implements View.OnLayoutChangeListener {
    private OverlayManager owner;
    private ViewGroup group;

    LayoutChangeListener(OverlayManager owner, ViewGroup group) {
        this.owner = owner;
        this.group = group;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        try {
            OverlayManager.addOverlay(owner, group, this);
        } catch (Throwable t) {
            Logger.logError("DRALATEC OverlayManager", "Failed to re-add the overlay", t, false);
        }
    }
}
