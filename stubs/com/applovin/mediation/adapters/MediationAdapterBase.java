/* Stand-in for AppLovin's MediationAdapterBase (see com/applovin/sdk/AppLovinSdk.java); the project names only the class. */
package com.applovin.mediation.adapters;

public class MediationAdapterBase {
}
