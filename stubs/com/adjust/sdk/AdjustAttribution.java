/* Stand-in for Adjust's attribution (see Adjust.java). */
package com.adjust.sdk;

public class AdjustAttribution {

    public String trackerName;
    public String network;
    public String campaign;
    public String adid;
}
