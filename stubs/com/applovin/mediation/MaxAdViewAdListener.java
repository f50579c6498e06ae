/* Stand-in for MAX's MaxAdViewAdListener (see com/applovin/sdk/AppLovinSdk.java). */
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
