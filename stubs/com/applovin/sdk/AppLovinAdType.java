/* Stand-in for AppLovin's ad types (see AppLovinSdk.java). */
package com.applovin.sdk;

public final class AppLovinAdType {

    public static final AppLovinAdType REGULAR = new AppLovinAdType();
    public static final AppLovinAdType INCENTIVIZED = new AppLovinAdType();

    private AppLovinAdType() {
    }
}
