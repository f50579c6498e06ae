package com.dralatec.traceback.ads;

import android.view.View;

public interface Filter {
    /**
     * Returns whether the view is accepted.
     * 
     * @param view
     *            The view to test for acceptance
     */
    public boolean accepts(View view);
}
