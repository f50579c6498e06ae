/* Stand-in for AppsFlyer's properties (see AppsFlyerLib.java): the install referrer that AppsFlyer received. */
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;

public class AppsFlyerProperties {

    private static final AppsFlyerProperties instance = new AppsFlyerProperties();

    public static AppsFlyerProperties getInstance() {
        return instance;
    }

    /** The install referrer reached AppsFlyer's receiver. */
    public void setReferrer(Context context, String referrer) {
        data(context).edit().putString("referrer", referrer).commit();
    }

    public String getReferrer(Context context) {
        return data(context).getString("referrer", null);
    }

    static SharedPreferences data(Context context) {
        return context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
    }
}
