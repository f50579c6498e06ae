/* Stand-in for AppLovin's MediationServiceImpl (see com/applovin/sdk/AppLovinSdk.java); the project names only the class. */
package com.applovin.impl.mediation;

public class MediationServiceImpl {
}
