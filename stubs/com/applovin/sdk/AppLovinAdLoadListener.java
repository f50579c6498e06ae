/* Stand-in for AppLovin's AppLovinAdLoadListener (see com/applovin/sdk/AppLovinSdk.java). */
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);
}
