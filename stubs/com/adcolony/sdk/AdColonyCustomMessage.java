/* Stand-in for AdColony's custom message (see AdColony.java). */
package com.adcolony.sdk;

public class AdColonyCustomMessage {

    private final String type;
    private final String message;

    public AdColonyCustomMessage(String type, String message) {
        this.type = type;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }
}
