/* Stand-in for Amazon's AdLayout (see com/amazon/device/ads/AdRegistration.java); the project names only the class. */
package com.amazon.device.ads;

public class AdLayout {
}
