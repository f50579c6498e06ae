/*
 * Turns activity lifecycle events into app-level "went to background" and "came back"
 * notifications for an ActivityListener. Each pause posts a ForegroundMonitorTask to a main-thread
 * Handler. Any create, start or resume within the delay clears the handler queue, which cancels
 * that task. When the task does run, it sets wasBackgrounded and reports the pause, and the next
 * resume clears the flag and reports the return. stop cancels pending tasks and unregisters the
 * callbacks from the shared ActivityMonitor.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public final class ForegroundMonitor {
  ActivityListener callback;
  private Handler handler;
  private ActivityCallbacks lifecycleCallbacks;
  /**
   * Set only by ForegroundMonitorTask. It is cleared on the next resume, so one background period
   * produces at most one onActivityResumed call to the listener.
   */
  boolean wasBackgrounded = false;

  public ForegroundMonitor(ActivityListener activityListener) {
    this.callback = activityListener;
    this.handler = new Handler(Looper.getMainLooper());
    final ForegroundMonitor self = this;
    this.lifecycleCallbacks =
        new ActivityLifecycleAdapter() {
          @Override
          public final void onActivityCreated(Activity activity, Bundle bundle) {
            // Passing a null token removes every pending callback, so moving between the app's own
            // activities cancels the delayed pause report.
            self.handler.removeCallbacksAndMessages(null);
          }

          @Override
          public final void onActivityStarted(Activity activity) {
            self.handler.removeCallbacksAndMessages(null);
          }

          @Override
          public final void onActivityResumed(Activity activity) {
            // A resume without a completed pause task, such as switching between the app's
            // activities, is not forwarded.
            if (self.wasBackgrounded) {
              self.wasBackgrounded = false;
              if (self.callback != null) {
                self.callback.onActivityResumed(activity);
              }
            }
            // Also cancels a pause task still pending from a quick switch, so it cannot fire after
            // the app is already back.
            self.handler.removeCallbacksAndMessages(null);
          }

          @Override
          public final void onActivityPaused(Activity activity) {
            // reported only if no activity is created, started or resumed within 500 ms
            self.handler.postDelayed(new ForegroundMonitorTask(self, activity), 500L);
          }
        };
    // The listener stays registered with the shared monitor from construction until stop is
    // called.
    ActivityMonitor.getInstance().addListener(this.lifecycleCallbacks);
  }

  /**
   * A second call only clears the handler again, because the callbacks field is set to null after
   * the first removal.
   */
  public final void stop() {
    this.handler.removeCallbacksAndMessages(null);
    if (this.lifecycleCallbacks != null) {
      ActivityMonitor.getInstance().removeListener(this.lifecycleCallbacks);
      this.lifecycleCallbacks = null;
    }
  }
}
