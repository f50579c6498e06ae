package com.dralatec.example;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.JsPromptResult;
import android.webkit.WebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Robolectric's WebView renders nothing, so the example plays the engine for the ad's end card: it fetches the page
 * that the WebView was told to load, tells the WebView's client the page started, loaded the resources that its
 * {@code src} attributes name and finished, and, as the user taps the page's link, runs its one bridge call,
 * {@code traceback.send(route, query)}, which the SDK's script sends through prompt().
 */
final class EndCard {

    private static final Pattern RESOURCE = Pattern.compile("src=\"([^\"]+)\"");
    private static final Pattern BRIDGE_CALL = Pattern.compile("traceback\\.send\\('(\\w+)', '([^']*)'\\)");

    private EndCard() {
    }

    static void show(WebView page) throws Exception {
        String url = shadowOf(page).getLastLoadedUrl();
        String html;
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        page.getWebViewClient().onPageStarted(page, url, null);
        for (Matcher resource = RESOURCE.matcher(html); resource.find(); ) {
            page.getWebViewClient().onLoadResource(page, resource.group(1));
        }
        page.getWebViewClient().onPageFinished(page, url);
        System.out.println("end card " + url + ": the SDK ran its WebView script in it: " + shadowOf(page).getLastEvaluatedJavascript());
        Matcher call = BRIDGE_CALL.matcher(html);
        if (call.find()) {
            page.getWebChromeClient().onJsPrompt(page, url, call.group(1) + "?" + call.group(2), "", new JsPromptResult(result -> { }));
        }
    }
}
