/* Stand-in for AppTracker's entry point: the SDK only names this class (to find out whether the app holds it, and for its scripts). */
package com.apptracker.android.track;

public final class AppTracker {
}
