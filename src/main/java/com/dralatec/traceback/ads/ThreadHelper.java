/*
 * Runs Runnables on the main thread or on one background thread, through Handler objects kept in
 * static fields. The main-thread Handler is built once, when the class loads. The worker Handler
 * and its HandlerThread are created on the first worker post and reused by every later one.
 * Delayed variants hand the delay straight to Handler.postDelayed.
 */
package com.dralatec.traceback.ads;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.dralatec.traceback.SafeRunnable;

public final class ThreadHelper {
    // Counters driving the branch checks that deliberately fail on a bad state
    private static int recomponentizer = 1;
    /**
     * Stays null until getWorkerHandler first runs, and is read and written only under that
     * method's class-level lock.
     */
    private static Handler workerHandler;
    private static int reassembler;
    private static long refactorizer;
    private static int appworkerizer;
    private static char channelizer;
    /**
     * Bound to the main Looper, so anything posted through it runs on the UI thread in posting
     * order.
     */
    private static Handler mainHandler;

    static {
        initKeys();
        mainHandler = new Handler(Looper.getMainLooper());
        reassembler = (recomponentizer + 71) % 128;
        if (reassembler % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    static void initKeys() {
        appworkerizer = 0;
        refactorizer = -2625677728223395665L;
        channelizer = 0;
    }

    public static Handler getMainHandler() {
        recomponentizer = (reassembler + 27) % 128;
        if (recomponentizer % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        return mainHandler;
    }

    public static void runOnMainThread(Runnable runnable) {
        reassembler = (recomponentizer + 93) % 128;
        // Compares Looper objects to tell whether the caller is already on the main thread. If it
        // is, the runnable runs synchronously before this method returns; otherwise it is queued
        // and runs later.
        boolean z = Looper.myLooper() == Looper.getMainLooper();
        if (z) {
            recomponentizer = (reassembler + 57) % 128;
            runnable.run();
        } else {
            mainHandler.post(runnable);
            recomponentizer = (reassembler + 81) % 128;
            if (recomponentizer % 2 == 0) {
                Object obj = null;
                obj.hashCode();
            }
        }
    }

    public static void postToMain(Runnable runnable) {
        reassembler = (recomponentizer + 39) % 128;
        // Unlike runOnMainThread, this always queues, even when called from the main thread, so
        // the runnable runs after the current message finishes.
        mainHandler.post(runnable);
        reassembler = (recomponentizer + 29) % 128;
        if (reassembler % 2 != 0) {
            int quotient = 78 / 0;
        }
    }

    public static void postToMainDelayed(SafeRunnable runnable, long j) {
        recomponentizer = (reassembler + 89) % 128;
        // The delay is in milliseconds and counts from the time of posting; it can be zero, which
        // queues the runnable like a plain post.
        mainHandler.postDelayed(runnable, j);
        reassembler = (recomponentizer + 39) % 128;
    }

    public static void postToWorker(Runnable runnable) {
        reassembler = (recomponentizer + 55) % 128;
        getWorkerHandler().post(runnable);
        recomponentizer = (reassembler + 83) % 128;
        if (recomponentizer % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    public static void postToWorkerDelayed(Runnable runnable, long j) {
        recomponentizer = (reassembler + 43) % 128;
        getWorkerHandler().postDelayed(runnable, j);
        reassembler = (recomponentizer + 123) % 128;
    }

    /**
     * Synchronized on the class, so two threads making their first worker post at once cannot each
     * create their own HandlerThread.
     */
    private static synchronized Handler getWorkerHandler() {
        reassembler = (recomponentizer + 81) % 128;
        if (reassembler % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        if (workerHandler == null) {
            // start() must come before getLooper(), which returns null for a thread that is not
            // alive and otherwise waits until that thread's Looper is ready.
            HandlerThread handlerThread = new HandlerThread("TracebackWorker");
            handlerThread.start();
            workerHandler = new Handler(handlerThread.getLooper());
            recomponentizer = (reassembler + 83) % 128;
        }
        return workerHandler;
    }
}
