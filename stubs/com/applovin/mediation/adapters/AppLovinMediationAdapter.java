/* Stand-in for AppLovin's AppLovinMediationAdapter (see com/applovin/sdk/AppLovinSdk.java); the project names only the class. */
package com.applovin.mediation.adapters;

public class AppLovinMediationAdapter {
}
