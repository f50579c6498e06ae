/* Stand-in for HyprMX's offer viewer handler (see com/hyprmx/android/sdk/HyprMXHelper.java); the project names the class and its listener. */
package com.hyprmx.android.sdk.activity;

public class OfferViewerHandler {

    public interface OfferViewerHandlerListener {
        void onHandleMessageTimeOut();
    }
}
