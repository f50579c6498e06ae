package com.dralatec.traceback.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dralatec.traceback.SafeRunnable;
import com.dralatec.traceback.UidReadyCallback;

final class DralatecTracebackImpl$5 extends SafeRunnable {
    private DralatecTracebackImpl owner;
    private Context context;

    final UidReadyCallback val$callback;

    DralatecTracebackImpl$5(DralatecTracebackImpl dralatecTracebackImpl, Context context, UidReadyCallback uidReadyCallback) {
        this.owner = dralatecTracebackImpl;
        this.context = context;
        this.val$callback = uidReadyCallback;
    }

    @Override // com.dralatec.traceback.SafeRunnable
    public final void safeRun() {
        String deviceId = DeviceInfo.getDeviceId(this.context);
        new Handler(Looper.getMainLooper()).post(new DralatecTracebackImpl$5$1(this, deviceId));
    }
}
