package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.util.ArrayList;
import java.util.List;

/** Runs work on the main thread once the SDK has started; work handed in before that waits. */
public final class WorkScheduler {

    private static final List<SafeRunnable> pending = new ArrayList<>();
    private static boolean started;

    public static synchronized void startWorkWhenStarted(SafeRunnable work) {
        if (started) {
            ThreadHelper.postToMain(work);
        } else {
            pending.add(work);
        }
    }

    static synchronized void onStarted() {
        started = true;
        for (SafeRunnable work : pending) {
            ThreadHelper.postToMain(work);
        }
        pending.clear();
    }
}
