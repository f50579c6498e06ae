package com.dralatec.example;

import android.app.Activity;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;

import java.util.List;

/** The host app's activity; the SDK follows it through its lifecycle. It shows AdColony interstitials. */
public class ExampleActivity extends Activity {

    /** Requests an interstitial of the zone and shows it once it is filled. */
    void showAd(String zoneId) {
        final List<String> log = ((ExampleApp) getApplication()).log;
        AdColony.requestInterstitial(zoneId, new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                log.add("AdColony: filled " + ad.getZoneID());
                ad.show();
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {
                log.add("AdColony: opened " + ad.getZoneID());
            }

            @Override
            public void onClicked(AdColonyInterstitial ad) {
                log.add("AdColony: clicked " + ad.getZoneID());
            }

            @Override
            public void onClosed(AdColonyInterstitial ad) {
                log.add("AdColony: closed " + ad.getZoneID());
            }
        });
    }
}
