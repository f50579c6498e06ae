/* Stand-in for AppLovin's MaxSignalProvider (see com/applovin/sdk/AppLovinSdk.java); the project names only the type. */
package com.applovin.mediation.adapter;

public interface MaxSignalProvider {
}
