package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.util.List;

/**
 * Safely passes a list to the [SessionGroup] of the outer [SessionGroup.LayoutTracker].
 */
final class ListTaskRunnable extends SafeRunnable {

    private List lst;
    private SessionGroup.LayoutTracker outer;

    /**
     * Constructor
     * @param outer the outer [SessionGroup.LayoutTracker] of this nested class.
     * @param lst the list to pass on.
     */
    ListTaskRunnable(SessionGroup.LayoutTracker outer, List lst){
        this.outer = outer;
        this.lst = lst;
    }

    /**
     * Hands the list to the outer [SessionGroup].
     */
    @Override
    public void safeRun() {
        SessionGroup.access$6800(outer.sessionGroup, lst);
    }
}
