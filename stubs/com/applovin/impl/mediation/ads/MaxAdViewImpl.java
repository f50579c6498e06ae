/* Stand-in for AppLovin's MaxAdViewImpl (see com/applovin/sdk/AppLovinSdk.java); the project names only the class. */
package com.applovin.impl.mediation.ads;

public class MaxAdViewImpl {
}
