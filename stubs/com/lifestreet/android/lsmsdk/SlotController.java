/* Stand-in for LifeStreet's slot controller: the SDK only names this class (to find out whether the app holds it, and for its scripts). */
package com.lifestreet.android.lsmsdk;

public final class SlotController {
}
