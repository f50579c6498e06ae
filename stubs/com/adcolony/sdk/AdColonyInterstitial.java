/* Stand-in for AdColony's interstitial (see AdColony.java). */
package com.adcolony.sdk;

import android.content.Context;
import android.content.Intent;

public class AdColonyInterstitial {

    private final Context context;
    final AdColonyZone zone;
    private AdColonyInterstitialListener listener;

    AdColonyInterstitial(Context context, AdColonyZone zone, AdColonyInterstitialListener listener) {
        this.context = context;
        this.zone = zone;
        this.listener = listener;
    }

    public AdColonyInterstitialListener getListener() {
        return listener;
    }

    public void setListener(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    public String getZoneID() {
        return zone.getZoneID();
    }

    /** Opens the ad's activity. */
    public boolean show() {
        AdColony.shown = this;
        context.startActivity(new Intent(context, AdColonyInterstitialActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }
}
