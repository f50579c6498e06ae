/* Stand-in for AppLovin's ad view (see com/applovin/sdk/AppLovinSdk.java). */
package com.applovin.adview;

import android.content.Context;
import android.view.View;

public class AppLovinAdView extends View {

    private final AdViewController controller = new AdViewController();

    public AppLovinAdView(Context context) {
        super(context);
    }

    public AdViewController getAdViewController() {
        return controller;
    }
}
