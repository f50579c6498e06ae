/*
 * Callbacks for WebView loading: page start with its URL, page end, load errors with description
 * and failing URL, and each loaded resource with a flag.
 */
package com.dralatec.traceback.ads;

import android.webkit.WebView;

public abstract interface WebViewListener
{
  public abstract void onPageStart(WebView view, String url);

  public abstract void onPageEnd(WebView view);

  public abstract void onReceivedError(WebView view, String description, String failingUrl);

  public abstract void onLoadResource(WebView view, String url, boolean resourceLoaded);
}
