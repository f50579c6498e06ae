/* Stand-in for AppLovin's MaxSignalCollectionListener (see com/applovin/sdk/AppLovinSdk.java); the project names only the type. */
package com.applovin.mediation.adapter.listeners;

public interface MaxSignalCollectionListener {
}
