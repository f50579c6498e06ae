/*
 * Stand-in for HyprMX's web view (see com/hyprmx/android/sdk/HyprMXHelper.java). There is no network here: a page it
 * loads is shown at once, and its client hears that the page started and finished.
 */
package com.hyprmx.android.sdk.activity;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class HyprMXWebView extends WebView {

    private WebViewClient client;

    public HyprMXWebView(Context context) {
        super(context);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(client);
        this.client = client;
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        client.onPageStarted(this, url, null);
        client.onPageFinished(this, url);
    }

    /** The user taps a link of the page. */
    public void tapLink(String url) {
        if (!client.shouldOverrideUrlLoading(this, url)) {
            loadUrl(url);
        }
    }
}
