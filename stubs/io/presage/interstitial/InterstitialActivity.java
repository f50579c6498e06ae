/* Stand-in for a Presage activity that the bridge names (see ../Presage.java). */
package io.presage.interstitial;

import android.app.Activity;

public class InterstitialActivity extends Activity {
}
