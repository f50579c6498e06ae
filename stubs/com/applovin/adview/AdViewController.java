/* Stand-in for AppLovin's ad view controller (see com/applovin/sdk/AppLovinSdk.java): it holds the view's display listener. */
package com.applovin.adview;

import com.applovin.sdk.AppLovinAdDisplayListener;

public class AdViewController {

    AppLovinAdDisplayListener adDisplayListener;

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        adDisplayListener = listener;
    }
}
