/* Stand-in for MAX's MaxAdFormat (see com/applovin/sdk/AppLovinSdk.java); the project names only the class. */
package com.applovin.mediation;

public class MaxAdFormat {
}
