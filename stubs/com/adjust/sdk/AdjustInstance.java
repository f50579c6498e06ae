/* Stand-in for Adjust's instance (see Adjust.java): the install's attribution, once Adjust has it. */
package com.adjust.sdk;

public class AdjustInstance {

    AdjustAttribution attribution;

    public AdjustAttribution getAttribution() {
        return attribution;
    }
}
