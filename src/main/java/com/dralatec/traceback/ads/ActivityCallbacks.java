package com.dralatec.traceback.ads;

import android.app.Activity;
import android.os.Bundle;

/** What {@link ActivityMonitor} tells its listeners: each activity's lifecycle, and the app's trips to and from the background. */
public interface ActivityCallbacks {
    void onActivityCreated(Activity activity, Bundle savedInstanceState);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivitySaveInstanceState(Activity activity, Bundle outState);

    void onActivityDestroyed(Activity activity);

    void onAppSentToBackground(Activity activity);

    void onAppReturnedToForeground(Activity activity);
}
