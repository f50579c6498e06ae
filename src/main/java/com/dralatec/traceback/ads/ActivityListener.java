/*
 * Callback contract for being told when an activity resumes or pauses.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;

public interface ActivityListener {
    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);
}
