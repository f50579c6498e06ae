package com.dralatec.traceback.ads;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

public final class WebViewHolder {

    private WeakReference<WebView> webViewRef;
    private boolean webViewClientSet;
    private boolean chromeClientSet;
    private WeakReference<Object> chromeClientRef;
    private WeakReference<WebViewClientProvider> clientProviderRef;

    public WebViewHolder(WebView webView) {
        this.webViewRef = new WeakReference<>(webView);
    }

    public final WebView getWebView() {
        flowCounter = (flowState + 21) % 128;
        WebView webView = webViewRef.get();
        if (flowCounter % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return webView;
    }

    public final WebViewClientProvider getClientProvider() {
        if (clientProviderRef == null) {
            flowCounter = (flowState + 25) % 128;
            return null;
        }
        WebViewClientProvider provider = clientProviderRef.get();
        flowCounter = (flowState + 45) % 128;
        if (flowCounter % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return provider;
    }

    public final void setWebViewClient(WebViewClient externalClient) {
        flowState = (flowCounter + 37) % 128;
        WebView webView = webViewRef.get();

        if (webView != null) {
            try {
                WebViewClient oldClient = WebViewHelper.getWebViewClient(webView);
                ClientWrapper wrapper = new ClientWrapper(oldClient, externalClient);
                clientProviderRef = new WeakReference<>(wrapper);
                webView.setWebViewClient(wrapper);
                webViewClientSet = true;
                return;
            } catch (Exception e) {
                Logger.logError(decode(23, "", (byte) 66).intern(), decode(27, "", (byte) 68).intern(), e, false);
            }
        }
        webViewClientSet = false;
        flowCounter = (flowState + 111) % 128;
    }

    public final void setWebChromeClient(WebChromeClient externalClient) {
        WebView webView = webViewRef.get();

        if (webView != null) {
            try {
                WebChromeClient oldClient = WebViewHelper.getWebChromeClient(webView);
                ForwardingWebChromeClient wrapper = new ForwardingWebChromeClient(oldClient, externalClient);
                chromeClientRef = new WeakReference<>(wrapper);
                webView.setWebChromeClient(wrapper);
                chromeClientSet = true;
                flowCounter = (flowState + 107) % 128;
                return;
            } catch (Exception e) {
                Logger.logError(decode(23, "", (byte) 66).intern(), decode(29, "", (byte) 58).intern(), e, false);
            }
        }
        chromeClientSet = false;
        flowCounter = (flowState + 37) % 128;
    }

    public final boolean isWebViewClientSet() {
        flowCounter = (flowState + 109) % 128;
        final boolean result = webViewClientSet;
        flowState = (flowCounter + 59) % 128;
        if (flowState % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return result;
    }

    // Control-flow obfuscation state, advanced on most calls.
    private static int flowCounter = 1;
    private static int flowState;
    private static char cipherKey = '\u0005';
    private static char[] cipherTable = {};

    // Decodes an obfuscated string by pairwise lookups in the cipher table.
    private static String decode(int length, String text, byte shift) {
        flowCounter = (flowState + 5) % 128;
        if (flowCounter % 2 == 0) {
            int nullLength = ((Object[]) null).length;
        }
        char[] chars = text != null ? text.toCharArray() : null;
        char[] table = cipherTable;
        char key = cipherKey;
        char[] out = new char[length];
        if (length % 2 != 0) {
            flowState = (flowCounter + 7) % 128;
            if (flowState % 2 == 0) {
                length--;
                out[length] = (char) (chars[length] - shift);
            } else {
                length += 105;
                out[length] = (char) (chars[length] * shift);
            }
        }
        if (length > 1) {
            for (int index = 0; index < length; index += 2) {
                char first = chars[index];
                int next = index + 1;
                char second = chars[next];
                if (first == second) {
                    out[index] = (char) (first - shift);
                    out[next] = (char) (second - shift);
                    flowState = (flowCounter + 79) % 128;
                } else {
                    int row1 = IntMath.divide(first, key);
                    int col1 = IntMath.modulo(first, key);
                    int row2 = IntMath.divide(second, key);
                    int col2 = IntMath.modulo(second, key);
                    if (col1 == col2) {
                        int shiftedRow1 = IntMath.wrapAround(row1, key);
                        int shiftedRow2 = IntMath.wrapAround(row2, key);
                        out[index] = table[IntMath.multiplyAdd(shiftedRow1, col1, key)];
                        out[next] = table[IntMath.multiplyAdd(shiftedRow2, col2, key)];
                    } else if (row1 == row2) {
                        flowState = (flowCounter + 57) % 128;
                        int shiftedCol1 = IntMath.wrapAround(col1, key);
                        int shiftedCol2 = IntMath.wrapAround(col2, key);
                        out[index] = table[IntMath.multiplyAdd(row1, shiftedCol1, key)];
                        out[next] = table[IntMath.multiplyAdd(row2, shiftedCol2, key)];
                    } else {
                        out[index] = table[IntMath.multiplyAdd(row1, col2, key)];
                        out[next] = table[IntMath.multiplyAdd(row2, col1, key)];
                    }
                }
            }
        }
        return new String(out);
    }
}
