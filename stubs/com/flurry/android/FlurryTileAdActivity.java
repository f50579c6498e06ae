/* Stand-in for a Flurry activity that the bridge names (see FlurryAgent.java). */
package com.flurry.android;

import android.app.Activity;

public class FlurryTileAdActivity extends Activity {
}
