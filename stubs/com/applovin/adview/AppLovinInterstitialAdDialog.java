/* Stand-in for AppLovin's interstitial dialog (see com/applovin/sdk/AppLovinSdk.java): it keeps the app's listeners and shows an ad. */
package com.applovin.adview;

import android.content.Context;
import android.content.Intent;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

public class AppLovinInterstitialAdDialog {

    static AppLovinInterstitialAdDialog shown;

    private final Context context;
    AppLovinAdDisplayListener adDisplayListener;
    AppLovinAdClickListener adClickListener;
    AppLovinAdVideoPlaybackListener adVideoPlaybackListener;
    AppLovinAd ad;

    AppLovinInterstitialAdDialog(Context context) {
        this.context = context;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        adDisplayListener = listener;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        adClickListener = listener;
    }

    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
        adVideoPlaybackListener = listener;
    }

    /** Opens the ad's activity. */
    public void showAndRender(AppLovinAd ad) {
        this.ad = ad;
        shown = this;
        context.startActivity(new Intent(context, AppLovinInterstitialActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
