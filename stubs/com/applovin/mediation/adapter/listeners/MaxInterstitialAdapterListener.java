/* Stand-in for AppLovin's MaxInterstitialAdapterListener (see com/applovin/sdk/AppLovinSdk.java); the project names only the type. */
package com.applovin.mediation.adapter.listeners;

public interface MaxInterstitialAdapterListener {
}
