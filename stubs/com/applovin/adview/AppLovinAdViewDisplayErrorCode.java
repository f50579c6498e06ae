/* Stand-in for AppLovin's AppLovinAdViewDisplayErrorCode (see com/applovin/sdk/AppLovinSdk.java); the project names only the class. */
package com.applovin.adview;

public class AppLovinAdViewDisplayErrorCode {
}
