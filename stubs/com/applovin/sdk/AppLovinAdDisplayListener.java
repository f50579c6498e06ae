/* Stand-in for AppLovin's AppLovinAdDisplayListener (see com/applovin/sdk/AppLovinSdk.java). */
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);
    void adHidden(AppLovinAd ad);
}
