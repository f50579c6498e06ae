/* Stand-in for Unity Ads' services entry point (Unity Ads 3): the SDK only names this class (to find out whether the app holds it, and for its scripts). */
package com.unity3d.services;

public final class UnityServices {
}
