/* Stand-in for Facebook Audience Network's ad settings: the SDK only names this class (to find out whether the app holds it, and for its scripts). */
package com.facebook.ads;

public final class AdSettings {
}
