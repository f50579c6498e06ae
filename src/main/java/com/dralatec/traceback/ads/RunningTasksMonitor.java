/*
 * BaseTaskMonitor variant whose poll asks getRunningTasks for up to 10 tasks. It reports the top
 * activity of each non-null task whose base activity is in the current package.
 */
package com.dralatec.traceback.ads;

import android.app.ActivityManager;
import android.content.Context;

public final class RunningTasksMonitor extends BaseTaskMonitor {
  public RunningTasksMonitor(Context context, TaskListener listener) {
    super(context, listener);
  }

  @Override
  public final void onPoll() {
    for (ActivityManager.RunningTaskInfo runningTask : this.activityManager.getRunningTasks(10)) {
      if (runningTask != null && isCurrentPackage(runningTask.baseActivity.getPackageName())) {
        onActivityChanged(runningTask.topActivity);
      }
    }
  }
}
