/*
 * Stand-in for HyprMX's offer viewer (see com/hyprmx/android/sdk/HyprMXHelper.java): it loads the page of the offer shown
 * last, follows a tapped link out of the app, lets the user close the offer once its skip offset has played, and then
 * tells the app's listener whether the user finished the offer.
 */
package com.hyprmx.android.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.hyprmx.android.sdk.HyprMXHelper;
import com.hyprmx.android.sdk.api.data.Offer;
import com.hyprmx.android.sdk.graphics.HyprMXSkipController;

public class HyprMXOfferViewerActivity extends Activity implements HyprMXWebViewClient.HyprMXWebViewClientListener,
        HyprMXSkipController.Listener {

    /** How much of an offer plays before the user may close it. */
    static final long SKIP_OFFSET_MILLIS = 5000;

    private Offer offer;
    private HyprMXWebView webView;
    private HyprMXWebViewClient webViewClient;
    private HyprMXSkipController skipController;
    private boolean skippable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        offer = HyprMXHelper.getInstance().getShownOffer();
        webViewClient = new HyprMXWebViewClient(this);
        skipController = new HyprMXSkipController(this);
        super.onCreate(savedInstanceState);
        webView = new HyprMXWebView(this);
        webView.setWebViewClient(webViewClient);
        webView.setOnClickListener(view -> webView.tapLink(offer.getUrl() + "/click"));
        setContentView(webView);
        webView.loadUrl(offer.getUrl());
        skipController.start(SKIP_OFFSET_MILLIS);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onWebViewClientPageFinished(WebView view, String url) {
    }

    @Override
    public void onWebViewClientReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    /** A link of the offer opens outside the app. */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }

    @Override
    public void onSkipOffsetReached() {
        skippable = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        skipController.stop();
        HyprMXHelper.OnOfferFinishedListener listener = HyprMXHelper.getInstance().getFinishedListener();
        if (skippable) {
            listener.onOfferCompleted(offer);
        } else {
            listener.onOfferCancelled(offer);
        }
    }
}
