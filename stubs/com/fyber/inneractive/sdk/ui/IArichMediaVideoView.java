/* Stand-in for Fyber Marketplace's (Inneractive 7) video view: the SDK only checks that the app holds its listener interface. */
package com.fyber.inneractive.sdk.ui;

public final class IArichMediaVideoView {

    public interface BaseVideoViewListener {
    }
}
