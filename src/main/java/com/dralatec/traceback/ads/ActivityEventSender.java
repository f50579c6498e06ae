package com.dralatec.traceback.ads;

import android.app.Activity;

final class ActivityEventSender extends ActivityLifecycleAdapter {

    private BaseAdsEventHandler owner;

    ActivityEventSender(BaseAdsEventHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.owner.sendEvent(ReportKeys.ACTIVITY_RESUMED, BaseAdsEventHandler.access$5900(this.owner, activity));
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        this.owner.sendEvent(ReportKeys.ACTIVITY_PAUSED, BaseAdsEventHandler.access$5900(this.owner, activity));
    }
}
