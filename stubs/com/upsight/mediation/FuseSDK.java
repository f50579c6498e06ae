/* Stand-in for Fuse's (Upsight mediation) entry point: the SDK only names this class (to find out whether the app holds it, and for its scripts). */
package com.upsight.mediation;

public final class FuseSDK {
}
