package com.dralatec.traceback.ads;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebViewClient that passes each callback to the SDK's client first, then to the client the WebView had (or to the
 * default behaviour when it had none).
 */
final class ClientWrapper extends WebViewClient implements WebViewClientProvider {

    private static final String TAG = "DRALATEC ClientWrapper";

    private final WebViewClient original;
    private final WebViewClient sdkClient;

    ClientWrapper(WebViewClient original, WebViewClient sdkClient) {
        this.original = original;
        this.sdkClient = sdkClient;
    }

    @Override
    public WebViewClient getWebViewClient() {
        return original;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        try {
            sdkClient.onPageStarted(view, url, favicon);
        } catch (Throwable e) {
            Logger.logError(TAG, "Failed to report the page start", e, false);
        }
        if (original != null) {
            original.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        try {
            sdkClient.onPageFinished(view, url);
        } catch (Throwable e) {
            Logger.logError(TAG, "Failed to report the page end", e, false);
        }
        if (original != null) {
            original.onPageFinished(view, url);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        try {
            sdkClient.onLoadResource(view, url);
        } catch (Throwable e) {
            Logger.logError(TAG, "Failed to report the resource", e, false);
        }
        if (original != null) {
            original.onLoadResource(view, url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return original != null ? original.shouldOverrideUrlLoading(view, request) : super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (original != null) {
            original.onReceivedError(view, request, error);
        }
    }
}
