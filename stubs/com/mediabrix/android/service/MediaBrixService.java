/* Stand-in for MediaBrix's service: the SDK only names this class (to find out whether the app holds it, and for its scripts). */
package com.mediabrix.android.service;

public final class MediaBrixService {
}
