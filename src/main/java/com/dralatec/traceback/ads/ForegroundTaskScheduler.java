package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.util.ArrayList;
import java.util.List;

/** Runs its tasks on the main thread every second while it has any and the app is in the foreground. */
final class ForegroundTaskScheduler {

    private static final long PERIOD_MS = 1000;
    private static ForegroundTaskScheduler instance;

    private final List<Executable> tasks = new ArrayList<>();

    private final SafeRunnable tick = new SafeRunnable() {
        @Override
        public void safeRun() {
            List<Executable> due;
            synchronized (ForegroundTaskScheduler.this) {
                due = new ArrayList<>(tasks);
            }
            if (ActivityMonitor.getInstance().isAppInForeground()) {
                for (Executable task : due) {
                    task.execute();
                }
            }
            synchronized (ForegroundTaskScheduler.this) {
                if (!tasks.isEmpty()) {
                    ThreadHelper.getMainHandler().postDelayed(this, PERIOD_MS);
                }
            }
        }
    };

    static synchronized ForegroundTaskScheduler getInstance() {
        if (instance == null) {
            instance = new ForegroundTaskScheduler();
        }
        return instance;
    }

    synchronized void addTask(Executable task) {
        if (tasks.contains(task)) {
            return;
        }
        tasks.add(task);
        if (tasks.size() == 1) {
            ThreadHelper.getMainHandler().removeCallbacks(tick);
            ThreadHelper.getMainHandler().post(tick);
        }
    }

    synchronized void removeTask(Executable task) {
        tasks.remove(task);
    }
}
