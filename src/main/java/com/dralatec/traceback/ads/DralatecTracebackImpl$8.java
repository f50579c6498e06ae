package com.dralatec.traceback.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DralatecTracebackImpl$8 extends BroadcastReceiver {
    private DralatecTracebackImpl owner;

    DralatecTracebackImpl$8(DralatecTracebackImpl dralatecTracebackImpl) {
        this.owner = dralatecTracebackImpl;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        DeviceInfo.loadBatteryInfo(intent);
    }
}
