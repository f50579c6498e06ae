package com.dralatec.traceback.ads;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.dralatec.traceback.SafeRunnable;

public abstract class BaseTaskMonitor {

    // Control-flow obfuscation state, advanced on most calls.
    private static int flowState;
    private static int flowCounter = 1;
    private static char[] cipherTable = {};
    private static long cipherKey = -1925143417329065773L;
    private boolean notified = false;
    private HandlerThread workerThread;
    private Looper workerLooper;
    private Handler workerHandler;
    private SafeRunnable pollTask = new SafeRunnable() {
        @Override
        public final void safeRun() throws Exception {
            BaseTaskMonitor.this.onPoll();
            if (BaseTaskMonitor.this.isRunning()) {
                workerHandlerOf(BaseTaskMonitor.this).postDelayed(this, 50L);
            }
        }
    };
    private long firstSeenMillis;
    private boolean running = false;
    private String packageName;
    protected ActivityManager activityManager;
    protected TaskListener callback;

    static Handler workerHandlerOf(BaseTaskMonitor monitor) {
        flowCounter = (flowState + 49) % 128;
        Handler handler = monitor.workerHandler;
        if (flowCounter % 2 == 0) {
            int quotient = 32 / 0;
        }
        return handler;
    }

    public BaseTaskMonitor(Context context, TaskListener callback) {
        this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        this.packageName = context.getPackageName();
        this.callback = callback;

        this.workerThread = new HandlerThread("TaskMonitor");
        this.workerThread.start();
        this.workerLooper = workerThread.getLooper();
        this.workerHandler = new Handler(workerLooper);
    }

    protected final void onActivityChanged(ComponentName cn) {
        if (!notified) {
            flowCounter = (flowState + 7) % 128;
            if (cn != null && "com.google.android.finsky.activities.MarketDeepLinkHandlerActivity".equalsIgnoreCase(cn.getClassName())) {
                if (firstSeenMillis == 0L) {
                    firstSeenMillis = System.currentTimeMillis();
                }

                boolean postStop = false;
                if (System.currentTimeMillis() - firstSeenMillis >= AdsController.getInstance().getSessionTimeout()) {
                    flowState = (flowCounter + 93) % 128;
                    postStop = true;
                }
                if (postStop) {
                    flowState = (flowCounter + 107) % 128;
                    notified = true;
                    if (callback != null) {
                        ThreadHelper.postToMain(new StopNotifier(this));
                    }
                }
                return;
            }
        }
        if (notified) {
            boolean matches;
            if (cn == null) {
                flowState = (flowCounter + 47) % 128;
                matches = false;
            } else {
                matches = "com.google.android.finsky.activities.MarketDeepLinkHandlerActivity".equalsIgnoreCase(cn.getClassName());
            }
            if (!matches) {
                flowState = (flowCounter + 109) % 128;
                if (flowState % 2 == 0) {
                    firstSeenMillis = 0L;
                } else {
                    firstSeenMillis = 1L;
                }
                notified = false;
                if (callback != null) {
                    ThreadHelper.postToMain(new StartNotifier(this));
                }
            }
        }
    }

    protected final boolean isCurrentPackage(String pkg) {
        flowState = (flowCounter + 49) % 128;
        boolean result = packageName.equalsIgnoreCase(pkg);
        flowCounter = (flowState + 63) % 128;
        return result;
    }

    protected abstract void onPoll();

    public final synchronized void start() {
        flowCounter = (flowState + 15) % 128;
        if (!isRunning()) {
            setRunning(true);
            firstSeenMillis = 0L;
            workerHandler.post(pollTask);
        }
        flowState = (flowCounter + 63) % 128;
    }

    public final synchronized void stop() {
        flowCounter = (flowState + 11) % 128;
        if (isRunning()) {
            setRunning(false);
            workerHandler.removeCallbacks(pollTask);
            flowCounter = (flowState + 115) % 128;
        }
    }

    private synchronized void setRunning(boolean running) {
        flowState = (flowCounter + 3) % 128;
        this.running = running;
        flowState = (flowCounter + 37) % 128;
    }

    public final synchronized boolean isRunning() {
        flowState = (flowCounter + 99) % 128;
        boolean result = this.running;
        if (flowState % 2 == 1) {
            int length = ((Object[]) null).length;
        }
        flowCounter = (flowState + 39) % 128;
        return result;
    }

    // Decodes an obfuscated string from the cipher table.
    private static String decode(int length, int offset, char key) {
        flowCounter = (flowState + 53) % 128;
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            flowState = (flowCounter + 99) % 128;
            chars[index] = (char) (cipherTable[offset + index] ^ (((long) index) * cipherKey) ^ ((long) key));
        }
        return new String(chars);
    }
}
