/* Stand-in for AppLovin's MaxInterstitialAdapter (see com/applovin/sdk/AppLovinSdk.java); the project names only the type. */
package com.applovin.mediation.adapter;

public interface MaxInterstitialAdapter {
}
