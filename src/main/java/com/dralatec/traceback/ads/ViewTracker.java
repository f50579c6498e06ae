/*
 * Tracks the views returned by ViewReflection.getChildViews and reports additions and removals to
 * registered ViewListener objects. A single refresh task compares the current list with the last
 * one. It is scheduled with ForegroundTaskScheduler from the first listener on and can also be run
 * at once through refresh. Both a refresh and the replay of known views to a new listener run on
 * the main thread.
 */
package com.dralatec.traceback.ads;

import android.view.View;

import com.dralatec.traceback.SafeRunnable;

import java.util.ArrayList;
import java.util.List;

public final class ViewTracker {
    private List<View> views = new ArrayList<View>();
    private List<ViewListener> listeners = new ArrayList<ViewListener>();
    private Executable refreshTask;
    private static ViewTracker instance;
    /**
     * Used only inside the refresh task: it starts as a copy of views and loses each view still
     * present, so what remains are the removed views.
     */
    private List<View> previousViews = new ArrayList<View>();
    private ViewTracker() {
        final ViewTracker tracker = this;
        refreshTask = new Executable() {
            @Override
            public void execute() {
                List<View> currentViews = ViewReflection.getChildViews();
                tracker.previousViews.clear();
                tracker.previousViews.addAll(tracker.views);
                // Example: with views [A, B] and a current list [B, C], C is added and reported, B
                // is dropped from previousViews silently, and A is left there, so it is removed
                // and reported.
                for(int i = 0;i < currentViews.size();i++) {
                    View view = currentViews.get(i);
                    tracker.previousViews.remove(view);
                    if(!tracker.views.contains(view)) {
                        tracker.views.add(view);
                        tracker.notifyViewAdded(view);
                    }
                }
                for(int i = 0;i < tracker.previousViews.size();i++) {
                    View view = tracker.previousViews.get(i);
                    tracker.views.remove(view);
                    tracker.notifyViewRemoved(view);
                }
                tracker.previousViews.clear();
            }
        };
    }
    public static synchronized ViewTracker getInstance() {
        if(instance == null) {
            instance = new ViewTracker();
        }
        return instance;
    }
    public void addListener(final ViewListener listener) {
        synchronized(this) {
            listeners.add(listener);
        }
        // Scheduling starts with the first listener; removeListener stops it only when the last
        // listener leaves.
        ForegroundTaskScheduler.getInstance().addTask(refreshTask);

        final ViewTracker tracker = this;
        // Only the new listener is sent every view already tracked; listeners registered earlier
        // are not told again.
        ThreadHelper.runOnMainThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                for(View view : tracker.views) {
                    listener.onViewAdded(view);
                }
            }
        });
    }
    /** Looks at the app's windows again now. */
    public void refresh(TaskGroup group) {
        ThreadHelper.runOnMainThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                refreshTask.execute();
            }
        });
    }

    public void removeListener(ViewListener listener) {
        synchronized(this) {
            listeners.remove(listener);
            if(listeners.size() == 0) {
                ForegroundTaskScheduler.getInstance().removeTask(refreshTask);
            }
        }
    }
    /**
     * Listeners are called while the tracker's lock is held.
     */
    private synchronized void notifyViewAdded(View view) {
        for(ViewListener listener : listeners) {
            listener.onViewAdded(view);
        }
    }
    private synchronized void notifyViewRemoved(View view) {
        for(ViewListener listener : listeners) {
            listener.onViewRemoved(view);
        }
    }
}
