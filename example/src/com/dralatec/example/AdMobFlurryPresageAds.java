package com.dralatec.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.dralatec.traceback.ads.DralatecTracebackImpl;
import com.flurry.android.FlurryFullscreenTakeoverActivity;
import com.flurry.android.ads.FlurryAdBanner;
import com.flurry.android.ads.FlurryAdBannerListener;
import com.flurry.android.ads.FlurryAdInterstitial;
import com.flurry.android.ads.FlurryAdInterstitialListener;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import io.presage.common.AdConfig;
import io.presage.interstitial.PresageInterstitial;
import io.presage.interstitial.PresageInterstitialCallback;
import io.presage.interstitial.optinvideo.PresageOptinVideo;
import io.presage.interstitial.optinvideo.PresageOptinVideoCallback;
import io.presage.interstitial.ui.InterstitialActivity;

import java.util.List;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The host app shows an ad of each kind through Google Mobile Ads, Flurry and Presage: an AdMob interstitial and
 * rewarded video, a Flurry interstitial and banner, a Presage interstitial and opt-in video. Its own listeners note
 * what they hear.
 */
final class AdMobFlurryPresageAds {

    /** Whether the SDK has connected the three ad SDKs' placements. */
    static boolean connected() {
        DralatecTracebackImpl sdk = DralatecTracebackImpl.getInstance();
        if (sdk.getAdManager() == null) {
            return false;
        }
        JSONObject ads = sdk.getAdManager().getAdsJson().optJSONObject("ads");
        for (String name : new String[] {"admob", "flurry", "presage"}) {
            if (!String.valueOf(ads.optJSONObject(name)).contains("LOADED")) {
                return false;
            }
        }
        return true;
    }

    static void show(ActivityController<ExampleActivity> host) {
        System.out.println("== before it finishes, it also shows an AdMob interstitial and rewarded video, a Flurry"
                + " interstitial and banner (clicked into its full-screen takeover), a Presage interstitial and opt-in video");
        Activity activity = host.get();
        List<String> log = ((ExampleApp) activity.getApplication()).log;

        InterstitialAd interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId("admob-interstitial");
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitial.show();
            }

            @Override
            public void onAdOpened() {
                log.add("AdMob: opened " + interstitial.getAdUnitId());
            }

            @Override
            public void onAdClosed() {
                log.add("AdMob: closed " + interstitial.getAdUnitId());
            }
        });
        interstitial.loadAd(new AdRequest.Builder().build());
        showAd(host, AdActivity.class, true);

        RewardedVideoAd video = MobileAds.getRewardedVideoAdInstance(activity);
        video.setReward("coins", 20);
        video.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            public void onRewardedVideoAdLoaded() {
                video.show();
            }

            public void onRewardedVideoAdOpened() {
                log.add("AdMob: rewarded video opened");
            }

            public void onRewardedVideoStarted() {
            }

            public void onRewardedVideoAdClosed() {
                log.add("AdMob: rewarded video closed");
            }

            public void onRewarded(RewardItem reward) {
                log.add("AdMob reward: " + reward.getAmount() + " " + reward.getType());
            }

            public void onRewardedVideoAdLeftApplication() {
            }

            public void onRewardedVideoAdFailedToLoad(int errorCode) {
            }

            public void onRewardedVideoCompleted() {
            }
        });
        video.loadAd("admob-rewarded", new AdRequest.Builder().build());
        showAd(host, AdActivity.class, true);

        FlurryAdInterstitial flurryInterstitial = new FlurryAdInterstitial(activity, "flurry-interstitial");
        flurryInterstitial.setListener(new FlurryAdInterstitialListener() {
            @Override
            public void onFetched(FlurryAdInterstitial ad) {
                ad.displayAd();
            }

            @Override
            public void onDisplay(FlurryAdInterstitial ad) {
                log.add("Flurry: displayed " + ad.getAdSpace());
            }

            @Override
            public void onClose(FlurryAdInterstitial ad) {
                log.add("Flurry: closed " + ad.getAdSpace());
            }
        });
        flurryInterstitial.fetchAd();
        showAd(host, FlurryFullscreenTakeoverActivity.class, true);

        ViewGroup content = activity.findViewById(android.R.id.content);
        FlurryAdBanner banner = new FlurryAdBanner(activity, content, "flurry-banner");
        banner.setListener(new FlurryAdBannerListener() {
            @Override
            public void onRendered(FlurryAdBanner ad) {
                log.add("Flurry: banner rendered " + ad.getAdSpace());
            }

            @Override
            public void onCloseFullscreen(FlurryAdBanner ad) {
                log.add("Flurry: banner takeover closed " + ad.getAdSpace());
            }
        });
        banner.fetchAndDisplayAd();
        shadowOf(Looper.getMainLooper()).idle();
        content.getChildAt(content.getChildCount() - 1).performClick();
        showAd(host, FlurryFullscreenTakeoverActivity.class, true);

        PresageInterstitial presageInterstitial = new PresageInterstitial(activity, new AdConfig("presage-interstitial"));
        presageInterstitial.setInterstitialCallback(new PresageInterstitialCallback() {
            @Override
            public void onAdLoaded() {
                presageInterstitial.show();
            }

            @Override
            public void onAdDisplayed() {
                log.add("Presage: interstitial displayed");
            }
        });
        presageInterstitial.load();
        showAd(host, InterstitialActivity.class, false);

        PresageOptinVideo optinVideo = new PresageOptinVideo(activity, new AdConfig("presage-optin"));
        optinVideo.setReward("lives", "3");
        optinVideo.setOptinVideoCallback(new PresageOptinVideoCallback() {
            @Override
            public void onAdLoaded() {
                optinVideo.show();
            }

            @Override
            public void onAdRewarded(io.presage.common.network.models.RewardItem reward) {
                log.add("Presage reward: " + reward.getValue() + " " + reward.getName());
            }
        });
        optinVideo.load();
        showAd(host, InterstitialActivity.class, false);
    }

    /** The ad SDK opens its activity over the host's; the user clicks the ad (when asked) and closes it. */
    private static void showAd(ActivityController<ExampleActivity> host, Class<? extends Activity> type, boolean click) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<? extends Activity> ad = Robolectric.buildActivity(type, shown);
        shadowOf(ad.get()).setIsTaskRoot(false);
        host.pause();
        ad.setup();
        host.stop();
        if (click) {
            ((ViewGroup) ad.get().findViewById(android.R.id.content)).getChildAt(0).performClick();
        }
        ad.get().finish();
        ad.pause();
        host.restart().resume();
        ad.stop().destroy();
    }
}
