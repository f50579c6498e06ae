/* Stand-in for the Presage SDK's version (see ../Presage.java). */
package io.presage.common;

public class PresageSdk {

    public static String getAdsSdkVersion() {
        return "3.5.2-moat";
    }
}
