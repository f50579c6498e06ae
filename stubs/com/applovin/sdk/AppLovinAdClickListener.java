/* Stand-in for AppLovin's AppLovinAdClickListener (see com/applovin/sdk/AppLovinSdk.java). */
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
