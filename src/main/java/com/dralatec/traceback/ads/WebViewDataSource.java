/*
 * WebViewState variant whose container for a WebView is the activity WebViews.getActivity resolves
 * from it.
 */
package com.dralatec.traceback.ads;

import android.webkit.WebView;

final class WebViewDataSource extends WebViewState {
    WebViewDataSource() {
    }

    @Override
    final Object containerOf(WebView view) {
        return WebViews.getActivity(view);
    }
}
