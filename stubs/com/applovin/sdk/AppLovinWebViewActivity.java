/* Stand-in for AppLovin's AppLovinWebViewActivity (see AppLovinSdk.java); the project names the class and its listener. */
package com.applovin.sdk;

public class AppLovinWebViewActivity {

    public interface EventListener {
        void onReceivedEvent(String event);
    }
}
