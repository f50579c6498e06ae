/* Stand-in for AppLovin's AppLovinVideoView (see com/applovin/sdk/AppLovinSdk.java); the project names only the class. */
package com.applovin.impl.adview;

public class AppLovinVideoView {
}
