/* Stand-in for AppLovin's MaxAdapterSignalCollectionParameters (see com/applovin/sdk/AppLovinSdk.java); the project names only the type. */
package com.applovin.mediation.adapter.parameters;

public interface MaxAdapterSignalCollectionParameters {
}
