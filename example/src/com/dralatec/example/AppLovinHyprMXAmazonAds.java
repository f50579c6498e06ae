package com.dralatec.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdActivity;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.InterstitialAd;
import com.applovin.adview.AppLovinInterstitialActivity;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.impl.adview.AppLovinOrientationAwareInterstitialActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.dralatec.backend.Backend;
import com.dralatec.traceback.ads.DralatecTracebackImpl;
import com.hyprmx.android.sdk.HyprMXHelper;
import com.hyprmx.android.sdk.activity.HyprMXOfferViewerActivity;
import com.hyprmx.android.sdk.api.data.Offer;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The host app's AppLovin (with MAX), HyprMX and Amazon ads: set up with the app, and shown over its activity, each
 * with the app's own listeners.
 */
final class AppLovinHyprMXAmazonAds {

    private static final String[] SDKS = {"applovin", "hyprmx", "amazon"};

    /** What the app sets up at its start, and what the ad services' dashboards hold for it. */
    static void configure(ExampleApp app) {
        MaxRewardedAd.setReward("max-rewarded", "coins", 25);
        HyprMXHelper.getInstance(app, "example-distributor", "example-property", "example-user")
                .addOffer("video", "Game trailer", 50, "gems");
        AdRegistration.setAppKey("example-app-key");
    }

    /** Shows an AppLovin interstitial, a MAX interstitial and a rewarded one, a HyprMX offer and an Amazon interstitial. */
    static void show(ActivityController<ExampleActivity> host, Backend backend) throws Exception {
        RunExample.waitFor(() -> connected());
        ExampleActivity activity = host.get();
        List<String> log = ((ExampleApp) activity.getApplication()).log;

        AppLovinSdk sdk = AppLovinSdk.getInstance(activity);
        AppLovinInterstitialAdDialog dialog = AppLovinInterstitialAd.create(sdk, activity);
        dialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd ad) {
                log.add("AppLovin: displayed ad " + ad.getAdIdNumber() + " of " + ad.getZoneId());
            }

            @Override
            public void adHidden(AppLovinAd ad) {
                log.add("AppLovin: hidden ad " + ad.getAdIdNumber());
            }
        });
        dialog.setAdClickListener(ad -> log.add("AppLovin: clicked ad " + ad.getAdIdNumber()));
        dialog.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {
            @Override
            public void videoPlaybackBegan(AppLovinAd ad) {
                log.add("AppLovin: video began");
            }

            @Override
            public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
                log.add("AppLovin: video ended at " + percentViewed + "%, fully watched: " + fullyWatched);
            }
        });
        sdk.getAdService().loadNextAdForZoneId("example-zone", dialog::showAndRender);
        watch(host, AppLovinInterstitialActivity.class, true, 15000);

        MaxInterstitialAd interstitial = new MaxInterstitialAd("max-interstitial", activity);
        interstitial.setListener(new MaxListener(log, interstitial::showAd));
        interstitial.loadAd();
        watch(host, AppLovinOrientationAwareInterstitialActivity.class, true, 5000);

        MaxRewardedAd rewarded = MaxRewardedAd.getInstance("max-rewarded", activity);
        rewarded.setListener(new MaxListener(log, rewarded::showAd));
        rewarded.loadAd();
        watch(host, AppLovinOrientationAwareInterstitialActivity.class, false, 15000);

        HyprMXHelper.getInstance().showOffers(new HyprMXHelper.OnOfferFinishedListener() {
            @Override
            public void onOfferCompleted(Offer offer) {
                log.add("HyprMX: offer completed, reward " + offer.getRewardQuantity() + " " + offer.getRewardText());
            }

            @Override
            public void onOfferCancelled(Offer offer) {
                log.add("HyprMX: offer cancelled");
            }
        });
        watch(host, HyprMXOfferViewerActivity.class, true, 5000);

        InterstitialAd amazon = new InterstitialAd(activity);
        amazon.setListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad, AdProperties properties) {
                log.add("Amazon: loaded " + properties.getAdType());
                amazon.showAd();
            }

            @Override
            public void onAdFailedToLoad(Ad ad, AdError error) {
                log.add("Amazon: failed to load: " + error.getMessage());
            }

            @Override
            public void onAdExpanded(Ad ad) {
            }

            @Override
            public void onAdCollapsed(Ad ad) {
            }

            @Override
            public void onAdDismissed(Ad ad) {
                log.add("Amazon: dismissed");
            }
        });
        amazon.loadAd();
        watch(host, AdActivity.class, false, 0);

        Map<String, String> ads = new LinkedHashMap<>();
        ads.put("example-zone", "AppLovin interstitial");
        ads.put("max-interstitial", "MAX interstitial");
        ads.put("max-rewarded", "MAX rewarded ad");
        ads.put("example-property", "HyprMX offer");
        ads.put("example-app-key", "Amazon interstitial");
        RunExample.waitFor(() -> adEvents(backend, ads).split(" ad_").length > 16);
        System.out.println("== the ad events the backend received for AppLovin, MAX, HyprMX and Amazon ads (name, type)");
        System.out.print(adEvents(backend, ads));
    }

    private static boolean connected() {
        JSONObject ads = DralatecTracebackImpl.getInstance().getAdManager().getAdsJson().optJSONObject("ads");
        for (String sdk : SDKS) {
            if (ads == null || !String.valueOf(ads.optJSONObject(sdk)).contains("LOADED")) {
                return false;
            }
        }
        return true;
    }

    /** The ad events of each ad, one line an ad. */
    private static String adEvents(Backend backend, Map<String, String> ads) {
        Map<String, StringBuilder> lines = new LinkedHashMap<>();
        for (String adName : ads.keySet()) {
            lines.put(adName, new StringBuilder(ads.get(adName) + " (" + adName + "):"));
        }
        try {
            for (JSONObject event : backend.getEvents()) {
                StringBuilder line = lines.get(event.optString("adName"));
                if (line != null) {
                    line.append(' ').append(event.getString("name")).append(" (").append(event.get("type")).append(')');
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        StringBuilder text = new StringBuilder();
        for (StringBuilder line : lines.values()) {
            text.append(line).append('\n');
        }
        return text.toString();
    }

    /** The ad the SDK opened over the host: the user clicks it or not, watches it that long, and closes it. */
    private static <T extends Activity> void watch(ActivityController<ExampleActivity> host, Class<T> type, boolean click,
            long millis) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<T> ad = Robolectric.buildActivity(type, shown);
        shadowOf(ad.get()).setIsTaskRoot(false);
        host.pause();
        ad.setup();
        host.stop();
        if (click) {
            ((ViewGroup) ad.get().findViewById(android.R.id.content)).getChildAt(0).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        ad.get().finish();
        ad.pause();
        host.restart().resume();
        ad.stop().destroy();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The app's listener of a MAX ad: it shows the ad once loaded, and notes what MAX tells it. */
    private static final class MaxListener implements MaxRewardedAdListener {

        private final List<String> log;
        private final Runnable show;

        MaxListener(List<String> log, Runnable show) {
            this.log = log;
            this.show = show;
        }

        @Override
        public void onAdLoaded(MaxAd ad) {
            log.add("MAX: loaded " + ad.getAdUnitId());
            show.run();
        }

        @Override
        public void onAdLoadFailed(String adUnitId, int errorCode) {
            log.add("MAX: failed to load " + adUnitId);
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
            log.add("MAX: displayed " + ad.getAdUnitId());
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            log.add("MAX: hidden " + ad.getAdUnitId());
        }

        @Override
        public void onAdClicked(MaxAd ad) {
            log.add("MAX: clicked " + ad.getAdUnitId());
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, int errorCode) {
            log.add("MAX: failed to display " + ad.getAdUnitId());
        }

        @Override
        public void onRewardedVideoStarted(MaxAd ad) {
            log.add("MAX: rewarded video started");
        }

        @Override
        public void onRewardedVideoCompleted(MaxAd ad) {
            log.add("MAX: rewarded video completed");
        }

        @Override
        public void onUserRewarded(MaxAd ad, MaxReward reward) {
            log.add("MAX: rewarded " + reward.getAmount() + " " + reward.getLabel());
        }
    }
}
