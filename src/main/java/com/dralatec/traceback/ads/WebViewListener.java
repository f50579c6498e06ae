package com.dralatec.traceback.ads;

import android.webkit.WebView;

public abstract interface WebViewListener
{
  public abstract void onPageStarted2(WebView view, String url);

  public abstract void onPageFinished2(WebView view);

  public abstract void onReceivedError(WebView view, String description, String failingUrl);

  public abstract void onLoadResource(WebView view, String url, boolean urlValid);
}
