/* Stand-in for AppLovin's MaxAdapterParametersImpl (see com/applovin/sdk/AppLovinSdk.java); the project names only the class. */
package com.applovin.impl.mediation;

public class MaxAdapterParametersImpl {
}
