package com.dralatec.traceback.ads;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The clients a WebView has. */
final class WebViewHelper {

    private WebViewHelper() {
    }

    static WebViewClient getWebViewClient(WebView view) {
        return view.getWebViewClient();
    }

    static WebChromeClient getWebChromeClient(WebView view) {
        return view.getWebChromeClient();
    }
}
