/* Stand-in for AppLovin's AppLovinAdVideoPlaybackListener (see com/applovin/sdk/AppLovinSdk.java). */
package com.applovin.sdk;

public interface AppLovinAdVideoPlaybackListener {
    void videoPlaybackBegan(AppLovinAd ad);
    void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched);
}
