/* Stand-in for AppLovin's MaxAdView (see com/applovin/sdk/AppLovinSdk.java); the project names only the class. */
package com.applovin.mediation.ads;

public class MaxAdView {
}
