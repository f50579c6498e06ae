/* Stand-in for AppLovin's AppLovinIncentivizedInterstitial (see com/applovin/sdk/AppLovinSdk.java); the project names only the class. */
package com.applovin.adview;

public class AppLovinIncentivizedInterstitial {
}
