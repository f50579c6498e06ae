/*
 * BaseTaskMonitor variant whose poll walks the tasks returned by ActivityManager.getAppTasks. It
 * reports the top activity of each task whose base activity belongs to the current package,
 * skipping tasks with no info or no base activity.
 */
package com.dralatec.traceback.ads;

import android.app.ActivityManager;
import android.content.Context;

public final class RecentTasksMonitor extends BaseTaskMonitor {
  public RecentTasksMonitor(Context context, TaskListener listener) {
    super(context, listener);
  }

  @Override
  public final void onPoll() {
    for (ActivityManager.AppTask next : this.activityManager.getAppTasks()) {
      ActivityManager.RecentTaskInfo taskInfo = next.getTaskInfo();
      if (taskInfo != null && taskInfo.baseActivity != null && isCurrentPackage(taskInfo.baseActivity.getPackageName())) {
        onActivityChanged(taskInfo.topActivity);
      }
    }
  }
}
