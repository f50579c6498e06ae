/*
 * Delayed runnable that ForegroundMonitor posts on each pause. If it is not cancelled first, it
 * marks the owner as backgrounded and forwards the paused activity to the owner's callback, if one
 * is set.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;

import com.dralatec.traceback.SafeRunnable;

final class ForegroundMonitorTask extends SafeRunnable {
  private Activity activity;
  private ForegroundMonitor owner;

  ForegroundMonitorTask(ForegroundMonitor foregroundMonitor, Activity activity) {
    this.owner = foregroundMonitor;
    this.activity = activity;
  }

  @Override
  public final void safeRun() {
    this.owner.wasBackgrounded = true;
    if (this.owner.callback != null) {
      this.owner.callback.onActivityPaused(this.activity);
    }
  }
}
