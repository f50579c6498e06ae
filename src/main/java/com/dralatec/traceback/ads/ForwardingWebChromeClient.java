/*
 * Sends each WebView chrome callback to two wrapped WebChromeClient instances in a fixed order.
 * The fallback client runs first inside a try block that logs and swallows any failure. Then the
 * primary client, or the WebChromeClient base behaviour when there is no primary, runs and
 * supplies the value that WebView receives. Log tags and messages are built by decrypt from slices
 * of a static char table that the static initializer fills once per class load. The ScriptExecutor
 * entry point call hands out either wrapped client by name.
 */
package com.dralatec.traceback.ads;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * A {@code WebChromeClient} that passes every callback to a fallback client first
 * and then to the primary client, or to the default implementation when there is no primary client.
 */
public final class ForwardingWebChromeClient extends WebChromeClient implements ScriptExecutor {
    /**
     * Shared by all instances and read only through decrypt. Every offset plus length passed to
     * decrypt must stay within its 1058 chars or decrypt throws ArrayIndexOutOfBoundsException.
     * The furthest slice used is offset 975 with length 38, which ends at 1013.
     */
    private static char[] encryptedChars;
    /**
     * Multiplied by each character's position inside decrypt; it is assigned once, in the static
     * initializer, alongside the table.
     */
    private static long key;
    /**
     * May be null, in which case every handler uses the WebChromeClient default instead.
     * Exceptions thrown by this client are not caught here, so they propagate to WebView.
     */
    private WebChromeClient primaryClient;
    /**
     * Invoked first in every handler. If it is null, the call throws NullPointerException inside
     * the try block, which is caught and logged, so a null fallback does not stop the primary path
     * but produces an error log on every callback.
     */
    private WebChromeClient fallbackClient;

    static {
        try {
            // A char buffer view takes two bytes per char, so 2 * 1058 bytes yield exactly 1058
            // chars and the bulk get cannot run short.
            char[] chars = new char[1058];
            ByteBuffer.wrap(new byte[2 * 1058]).asCharBuffer().get(chars, 0, 1058);
            encryptedChars = chars;
            key = -643066896520354601L;
        } catch (Throwable thrown) {
            // The throwable is rethrown as it is, without a checked wrapper; failing here means
            // the class cannot initialize and no instance can be built.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Constructor
     * @param primaryClient the preferred client
     * @param defaultClient the default client
     */
    public ForwardingWebChromeClient(WebChromeClient primaryClient, WebChromeClient defaultClient) {
        // Neither argument is checked for null; see the field comments for what a null in either
        // one does later.
        this.primaryClient = primaryClient;
        this.fallbackClient = defaultClient;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        try {
            // A fallback failure must not block the primary client, so any Throwable, including
            // Errors, is caught here and only logged.
            fallbackClient.onProgressChanged(view, newProgress);
        } catch (Throwable e) {
            // The first argument is the same 31-char slice at offset 0 in every handler that uses
            // decrypt, while the second slice differs by callback, so every entry shares one tag.
            Logger.logError(decrypt(31, 0, '\uc831').intern(), decrypt(38, 31, '\0').intern(), e, false);
        }

        // Exactly one of these two branches runs, so WebView sees a single primary-side handling
        // of the event after the fallback has already seen it.
        if (primaryClient != null){
            primaryClient.onProgressChanged(view, newProgress);
        } else {
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        try {
            fallbackClient.onReceivedTitle(view, title);
        } catch (Throwable e) {
            Logger.logError(decrypt(31, 0, '\uc831').intern(), decrypt(36, 69, '\ucb90').intern(), e, false);
        }

        if (primaryClient != null){
            primaryClient.onReceivedTitle(view, title);
        } else {
            super.onReceivedTitle(view, title);
        }
    }

    @Override
    public final void onReceivedIcon(WebView view, Bitmap icon) {
        try {
            fallbackClient.onReceivedIcon(view, icon);
        } catch (Throwable e) {
            Logger.logError(decrypt(31, 0, '\uc831').intern(), decrypt(35, 105, '\0').intern(), e, false);
        }

        if (primaryClient != null){
            primaryClient.onReceivedIcon(view, icon);
        } else {
            super.onReceivedIcon(view, icon);
        }
    }

    @Override
    public final void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        try {
            fallbackClient.onReceivedTouchIconUrl(view, url, precomposed);
        } catch (Throwable e) {
            Logger.logError(decrypt(31, 0, '\uc831').intern(), decrypt(43, 140, '\ud21a').intern(), e, false);
        }

        if (primaryClient != null){
            primaryClient.onReceivedTouchIconUrl(view, url, precomposed);
        } else {
            super.onReceivedTouchIconUrl(view, url, precomposed);
        }
    }

    @Override
    public final void onShowCustomView(View view, CustomViewCallback callback) {
        try {
            // The same CustomViewCallback instance reaches both clients, so either one may invoke
            // it.
            fallbackClient.onShowCustomView(view, callback);
        } catch (Throwable e) {
            Logger.logError(decrypt(31, 0, '\uc831').intern(), decrypt(37, 183, '\0').intern(), e, false);
        }

        if (primaryClient != null){
            primaryClient.onShowCustomView(view, callback);
        } else {
            super.onShowCustomView(view, callback);
        }
    }

    @Deprecated
    @Override
    public final void onShowCustomView(View view, int requestedOrientation,
                                 CustomViewCallback callback) {
        try {
            fallbackClient.onShowCustomView(view, requestedOrientation, callback);
        } catch (Throwable e) {
            // Uses the same message slice (37 chars at offset 183) as the other onShowCustomView
            // overload, so the log cannot tell the two overloads apart.
            Logger.logError(decrypt(31, 0, '\uc831').intern(), decrypt(37, 183, '\0').intern(), e, false);
        }

        if (primaryClient != null){
            primaryClient.onShowCustomView(view, requestedOrientation, callback);
        } else {
            super.onShowCustomView(view, requestedOrientation, callback);
        }
    }

    @Override
    public final void onHideCustomView() {
        try {
            fallbackClient.onHideCustomView();
        } catch (Throwable e) {
            // The message slice begins at offset 220, right after the 37 chars used by
            // onShowCustomView at 183.
            Logger.logError(decrypt(31, 0, '\uc831').intern(), decrypt(37, 220, '\0').intern(), e, false);
        }

        if (primaryClient != null){
            primaryClient.onHideCustomView();
        } else {
            super.onHideCustomView();
        }
    }

    @Override
    public final boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture,
                                  Message resultMsg) {
        try {
            // The fallback's boolean is discarded, so only the primary client or the default
            // decides what WebView is told about creating the window, even though both received
            // the same resultMsg.
            fallbackClient.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        } catch (Throwable e) {
            Logger.logError(decrypt(31, 0, '\uc831').intern(), decrypt(35, 257, '\ue8ed').intern(), e, false);
        }

        if (primaryClient != null){
            return primaryClient.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        } else {
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }
    }

    @Override
    public final void onRequestFocus(WebView view) {
        try {
            fallbackClient.onRequestFocus(view);
        } catch (Throwable e) {
            Logger.logError(decrypt(31, 0, '\uc831').intern(), decrypt(35, 292, '\u279d').intern(), e, false);
        }

        if (primaryClient != null){
            primaryClient.onRequestFocus(view);
        } else {
            super.onRequestFocus(view);
        }
    }

    @Override
    public final void onCloseWindow(WebView window) {
        try {
            fallbackClient.onCloseWindow(window);
        } catch (Throwable e) {
            Logger.logError(decrypt(31, 0, '\uc831').intern(), decrypt(34, 327, '\0').intern(), e, false);
        }

        if (primaryClient != null){
            primaryClient.onCloseWindow(window);
        } else {
            super.onCloseWindow(window);
        }
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        try {
            // Both clients get the same JsResult. The boolean returned below tells WebView whether
            // the dialog was handled; the fallback's answer plays no part in it.
            fallbackClient.onJsAlert(view, url, message, result);
        } catch (Throwable e) {
            Logger.logError(decrypt(31, 0, '\uc831').intern(), decrypt(30, 361, '\ua3a2').intern(), e, false);
        }

        if (primaryClient != null){
            return primaryClient.onJsAlert(view, url, message, result);
        } else {
            return super.onJsAlert(view, url, message, result);
        }
    }

    @Override
    public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        try {
            fallbackClient.onJsConfirm(view, url, message, result);
        } catch (Throwable e) {
            Logger.logError(decrypt(31, 0, '\uc831').intern(), decrypt(32, 391, '\ub772').intern(), e, false);
        }

        if (primaryClient != null){
            return primaryClient.onJsConfirm(view, url, message, result);
        } else {
            return super.onJsConfirm(view, url, message, result);
        }
    }

    @Override
    public final boolean onJsPrompt(WebView view, String url, String message,
                              String defaultValue, JsPromptResult result) {
        try {
            fallbackClient.onJsPrompt(view, url, message, defaultValue, result);
        } catch (Throwable e) {
            // Unlike the other handlers, tag and message here are plain literals rather than
            // slices of the char table.
            Logger.logError("DRALATEC ForwardingWebChromeClient", "The SDK's client failed in onJsPrompt", e, false);
        }

        if (primaryClient != null){
            return primaryClient.onJsPrompt(view, url, message, defaultValue, result);
        } else {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }

    @Override
    public final boolean onJsBeforeUnload(WebView view, String url, String message,
                                    JsResult result) {
        try {
            fallbackClient.onJsBeforeUnload(view, url, message, result);
        } catch (Throwable e) {
            Logger.logError(decrypt(31, 0, '\uc831').intern(), decrypt(37, 454, '\0').intern(), e, false);
        }

        if (primaryClient != null){
            return primaryClient.onJsBeforeUnload(view, url, message, result);
        } else {
            return super.onJsBeforeUnload(view, url, message, result);
        }
    }

    @Deprecated
    @Override
    public final void onExceededDatabaseQuota(String url, String databaseIdentifier,
                                        long quota, long estimatedDatabaseSize, long totalQuota,
                                        WebStorage.QuotaUpdater quotaUpdater) {
        try {
            // The quota figures and the QuotaUpdater are passed to both clients unchanged, so each
            // of them may respond through the same updater.
            fallbackClient.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
        } catch (Throwable e) {
            Logger.logError(decrypt(31, 0, '\uc831').intern(), decrypt(44, 491, '\0').intern(), e, false);
        }

        if (primaryClient != null){
            primaryClient.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
        } else {
            super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
        }
    }

    @Deprecated
    @Override
    public final void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota,
                                         WebStorage.QuotaUpdater quotaUpdater) {
        try {
            fallbackClient.onReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota, quotaUpdater);
        } catch (Throwable e) {
            Logger.logError(decrypt(31, 0, '\uc831').intern(), decrypt(45, 535, '\u6426').intern(), e,false);
        }

        if (primaryClient != null){
            primaryClient.onReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota, quotaUpdater);
        } else {
            super.onReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota, quotaUpdater);
        }
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin,
                                                   GeolocationPermissions.Callback callback) {
        try {
            // Both clients receive the same permission callback for this origin.
            fallbackClient.onGeolocationPermissionsShowPrompt(origin, callback);
        } catch (Throwable e) {
            Logger.logError(decrypt(31, 0, '\uc831').intern(), decrypt(55, 580, '\0').intern(), e, false);
        }

        if (primaryClient != null){
            primaryClient.onGeolocationPermissionsShowPrompt(origin, callback);
        } else {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override
    public final void onGeolocationPermissionsHidePrompt() {
        try {
            fallbackClient.onGeolocationPermissionsHidePrompt();
        } catch (Throwable e) {
            Logger.logError(decrypt(31, 0, '\uc831').intern(), decrypt(55, 635, '\0').intern(), e, false);
        }

        if (primaryClient != null){
            primaryClient.onGeolocationPermissionsHidePrompt();
        } else {
            super.onGeolocationPermissionsHidePrompt();
        }
    }

    @Override
    public final void onPermissionRequest(PermissionRequest request) {
        try {
            // The same PermissionRequest object goes to both clients, so a grant or deny made by
            // the fallback happens before the primary sees the request.
            fallbackClient.onPermissionRequest(request);
        } catch (Throwable e) {
            Logger.logError(decrypt(31, 0, '\uc831').intern(), decrypt(40, 690, '\u29b1').intern(), e, false);
        }

        if (primaryClient != null){
            primaryClient.onPermissionRequest(request);
        } else {
            super.onPermissionRequest(request);
        }
    }

    @Override
    public final void onPermissionRequestCanceled(PermissionRequest request) {
        try {
            fallbackClient.onPermissionRequestCanceled(request);
        } catch (Throwable e) {
            Logger.logError(decrypt(31, 0, '\uc831').intern(), decrypt(48, 730, '\u4c49').intern(), e, false);
        }

        if (primaryClient != null){
            primaryClient.onPermissionRequestCanceled(request);
        } else {
            super.onPermissionRequestCanceled(request);
        }
    }

    @Deprecated
    @Override
    public final boolean onJsTimeout() {
        try {
            // The fallback's boolean is thrown away; only the primary or the default result is
            // returned.
            fallbackClient.onJsTimeout();
        } catch (Throwable e) {
            Logger.logError(decrypt(31, 0, '\uc831').intern(), decrypt(32, 778, '\ub9f7').intern(), e, false);
        }

        if (primaryClient != null){
            return primaryClient.onJsTimeout();
        } else {
            return super.onJsTimeout();
        }
    }

    @Deprecated
    @Override
    public final void onConsoleMessage(String message, int lineNumber, String sourceID) {
        try {
            fallbackClient.onConsoleMessage(message, lineNumber, sourceID);
        } catch (Throwable e) {
            Logger.logError(decrypt(31, 0, '\uc831').intern(), decrypt(37, 810, '\u7a3e').intern(), e, false);
        }

        if (primaryClient != null){
            primaryClient.onConsoleMessage(message, lineNumber, sourceID);
        } else {
            super.onConsoleMessage(message, lineNumber, sourceID);
        }
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        try {
            // Shares the message slice (37 chars at offset 810) with the deprecated three-argument
            // overload above.
            fallbackClient.onConsoleMessage(consoleMessage);
        } catch (Throwable e) {
            Logger.logError(decrypt(31, 0, '\uc831').intern(), decrypt(37, 810, '\u7a3e').intern(), e, false);
        }

        if (primaryClient != null){
            return primaryClient.onConsoleMessage(consoleMessage);
        } else {
            return super.onConsoleMessage(consoleMessage);
        }
    }

    @Override
    public final Bitmap getDefaultVideoPoster() {
        try {
            // Any Bitmap the fallback returns is discarded, though the fallback still runs and may
            // still build one.
            fallbackClient.getDefaultVideoPoster();
        } catch (Throwable e) {
            Logger.logError(decrypt(31, 0, '\uc831').intern(), decrypt(42, 847, '\u7978').intern(), e, false);
        }

        if (primaryClient != null){
            return primaryClient.getDefaultVideoPoster();
        } else {
            return super.getDefaultVideoPoster();
        }
    }

    @Override
    public final View getVideoLoadingProgressView() {
        try {
            // As with the video poster, the fallback's View is discarded, so WebView only ever
            // shows the primary's view or the default one.
            fallbackClient.getVideoLoadingProgressView();
        } catch (Throwable e) {
            Logger.logError(decrypt(31, 0, '\uc831').intern(), decrypt(48, 889, '\u522b').intern(), e, false);
        }

        if (primaryClient != null){
            return primaryClient.getVideoLoadingProgressView();
        } else {
            return super.getVideoLoadingProgressView();
        }
    }

    @Override
    public final void getVisitedHistory(ValueCallback<String[]> callback) {
        try {
            // Both clients get the same ValueCallback, so each may deliver a history array to it.
            fallbackClient.getVisitedHistory(callback);
        } catch (Throwable e) {
            Logger.logError(decrypt(31, 0, '\uc831').intern(), decrypt(38, 937, '\u536f').intern(), e, false);
        }

        if (primaryClient != null){
            primaryClient.getVisitedHistory(callback);
        } else {
            super.getVisitedHistory(callback);
        }
    }

    @Override
    public final boolean onShowFileChooser(WebView webView,
                                     ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        try {
            // The same filePathCallback reaches both clients. The returned boolean, which tells
            // WebView whether a chooser is being shown, comes only from the primary client or the
            // default.
            fallbackClient.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        } catch (Throwable e) {
            Logger.logError(decrypt(31, 0, '\uc831').intern(), decrypt(38, 975, '\u13a9').intern(), e, false);
        }

        if (primaryClient != null){
            return primaryClient.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        } else {
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    }

    @Override
    public final Object call(String message, List<Object> messages, ScriptCallback callback, BridgeSession session) {
        // Names are matched with exact, case-sensitive equals. A null message throws
        // NullPointerException, and the messages, callback and session arguments are never read.
        if (message.equals("getPrimaryWebChromeClient")) {
            return primaryClient;
        }
        if (message.equals("getFallbackWebClient")) {
            // Returns the field itself, so the caller gets the same instance this wrapper forwards
            // to.
            return fallbackClient;
        }

        // An unknown name returns null, the same value that getPrimaryWebChromeClient gives when
        // no primary client is set, so a caller cannot tell these two cases apart.
        return null;
    }

    // Each character is XOR-ed with its position times the key and with the given mask.
    private static String decrypt(int length, int offset, char mask) {
        // Reads length chars starting at offset in the shared table and builds a fresh String on
        // every call. Each caller interns the result, so repeated log calls end up with one pooled
        // instance.
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            // The table char widens to long and the product i * key is a long that can wrap
            // around. After both XORs, the casts keep only the low 16 bits. At i = 0 the product
            // is zero, so the first output char is just the table char XOR mask; with mask '\0',
            // only the position term changes any char.
            result[i] = (char) (int) (encryptedChars[offset + i] ^ i * key ^ mask);
        }
        return new String(result);
    }

    // Rethrows any throwable without wrapping it, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, and because of erasure the cast does
        // nothing at run time, so the original throwable, even a checked one, leaves unchanged.
        // The RuntimeException return type lets callers write throw sneakyThrow(...) so the
        // language treats that path as ending there.
        throw (T) thrown;
    }
}
