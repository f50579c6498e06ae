/*
 * Turns WebView callbacks into reports sent through a WebViewState. Bridge messages are split at
 * the first '?' into a route and a query, and the route decides which WebViewState send method
 * gets the parsed query, except "log", which goes to Logger. Resource loads are reported only when
 * tracking is enabled and, if a non-empty prefix list is set, only for URLs that match a prefix.
 * Page starts are wrapped in a nested JSON object, and page ends are passed straight through. The
 * counters are static, so all instances and calls share them.
 */
package com.dralatec.traceback.ads;

import android.webkit.WebView;

import com.dralatec.traceback.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class TraceWebViewClient implements WebViewListener {
	/**
	 * Receives every report and supplies the container, page-use id and resource-tracking
	 * settings; it is set once in the constructor.
	 */
	private WebViewState bridge;
	private static long keyMask = 8915670489292859748L;
	private static char[] keyChars = {};
	// Flow counters; by construction counter stays odd and savedCounter stays even.
	private static int counter = 1;
	private static int savedCounter;

	TraceWebViewClient(WebViewState pageState) {
		this.bridge = pageState;
	}

	// Dispatches a bridge message of the form "<route>?<query>".
	@Override
	public final void onReceivedError(WebView view, String url, String message) {
		savedCounter = (counter + 87) % 128;
		// The message must contain '?', because indexOf returns -1 otherwise and substring(0, -1)
		// throws; for example, "info?a=1&b=2" gives route "info" and query "a=1&b=2".
		String messageRoute = message.substring(0, message.indexOf('?'));
		String messageQuery = message.substring(message.indexOf('?') + 1);

		if (messageRoute.equals("end")) {
			savedCounter = (counter + 95) % 128;
			this.bridge.sendPageEnd(view);
			counter = (savedCounter + 53) % 128;
			if (counter % 2 == 0) {
				int length = 74 / 0;
			}
			return;
		}
		if (messageRoute.equals("info")) {
			this.bridge.sendPageInfo(WebViewState.extractQueryParams(messageQuery), view, this.bridge.containerOf(view));
			return;
		}
		if (messageRoute.equals("detail")) {
			// Unlike "info", "detail" also passes the bridge's page-use id.
			this.bridge.sendPageDetails(WebViewState.extractQueryParams(messageQuery), view, this.bridge.getPageUseId(), this.bridge.containerOf(view));
			return;
		}
		if (messageRoute.equals("event")) {
			JSONObject queryParams = WebViewState.extractQueryParams(messageQuery);
			queryParams.remove(ReportKeys.idKey);
			this.bridge.sendEvent(queryParams, view, this.bridge.containerOf(view));
			savedCounter = (counter + 97) % 128;
			if (savedCounter % 2 != 0) {
				((Object) null).hashCode();
			}
			return;
		}
		// Routes are compared case-sensitively, and any route not listed here is ignored with
		// nothing sent.
		if (messageRoute.equals("log")) {
			JSONObject forwardToLoggerData = WebViewState.extractQueryParams(messageQuery);
			// optString yields an empty string for absent keys, so missing fields reach the logger
			// as "" rather than null.
			Logger.forwardLog(forwardToLoggerData.optString("tag"), forwardToLoggerData.optString("prefix"), forwardToLoggerData.optString("error"), forwardToLoggerData.optString("stack"));
		}
	}

	@Override
	public final void onLoadResource(WebView webView, String url, boolean loaded) {
		counter = (savedCounter + 101) % 128;
		boolean trackingEnabled = this.bridge.resourceTrackingEnabled;
		if (counter % 2 == 0) {
			((Object) null).hashCode();
		}
		// When tracking is disabled, no resource is reported whatever the prefixes are.
		if (!trackingEnabled) {
			counter = (savedCounter + 39) % 128;
			return;
		}
		// A null prefix list means no filtering, so every resource is reported, and an empty list
		// below is treated the same way.
		if (!(this.bridge.resourcePrefixes != null)) {
			reportResource(webView, url, loaded);
			return;
		}
		savedCounter = (counter + 27) % 128;
		boolean empty = this.bridge.resourcePrefixes.isEmpty();
		if (savedCounter % 2 != 0) {
			((Object) null).hashCode();
		}
		if (empty) {
			reportResource(webView, url, loaded);
			return;
		}
		// Only report resources whose URL starts with one of the configured prefixes.
		for (String str : this.bridge.resourcePrefixes) {
			if (url.startsWith(str)) {
				reportResource(webView, url, loaded);
				return;
			}
		}
		counter = (savedCounter + 39) % 128;
	}

	@Override
	public final void onPageEnd(WebView webView) {
		savedCounter = (counter + 43) % 128;
		this.bridge.sendPageEnd(webView);
		if (savedCounter % 2 != 0) {
			((Object) null).hashCode();
		}
		savedCounter = (counter + 57) % 128;
		if (savedCounter % 2 != 0) {
			int length = ((Object[]) null).length;
		}
	}

	/**
	 * The event holds the resource URL, the "res" source tag and the view's original URL, with
	 * isLoaded present only when the flag is true. If a put throws, the error is logged and the
	 * partly built event is still sent.
	 */
	private void reportResource(WebView webView, String url, boolean flag) {
		JSONObject event = new JSONObject();
		try {
			event.put(ReportKeys.resourceKey, url);
			event.put(ReportKeys.sourceKey, "res");
			event.put(ReportKeys.originKey, webView.getOriginalUrl());
			if (flag) {
				counter = (savedCounter + 119) % 128;
				event.put(ReportKeys.isLoadedKey, true);
			}
		} catch (JSONException e) {
			LogUtils.LogError(decodeString('\u9a77', 57, 23).intern(), decodeString('\u9d02', 80, 27).intern() + e.getLocalizedMessage());
			this.bridge.sendResource(event, webView, this.bridge.getPageUseId(), this.bridge.containerOf(webView));
			return;
		}
		counter = (savedCounter + 17) % 128;
		this.bridge.sendResource(event, webView, this.bridge.getPageUseId(), this.bridge.containerOf(webView));
	}

	@Override
	public final void onPageStart(WebView webView, String url) {
		try {
			JSONObject payload = new JSONObject();
			payload.put(ReportKeys.pageUrlKey, url);
			payload.put(ReportKeys.statusKey, ReportKeys.navigatingStatus);
			JSONObject message = new JSONObject();
			message.put(ReportKeys.pageStartKey, payload);
			// The listener itself is passed along with a payload shaped as {pageStartKey:
			// {pageUrlKey: url, statusKey: navigatingStatus}}; any exception is logged and ends
			// the call.
			this.bridge.sendPageStart(message, webView, this, this.bridge.containerOf(webView));
		} catch (Exception e) {
			Logger.logError(decodeString('\u9a77', 57, 23).intern(), decodeString('\u0c5d', 107, 29).intern(), e, false);
			return;
		}
		savedCounter = (counter + 87) % 128;
		if (savedCounter % 2 != 0) {
			int length = ((Object[]) null).length;
		}
	}

	/**
	 * Each output char is keyChars[offset + i] XOR (i * keyMask) XOR seed, narrowed to its low 16
	 * bits, for i from 0 to length - 1.
	 */
	private static String decodeString(char seed, int offset, int length) {
		counter = (savedCounter + 125) % 128;
		char[] chars = new char[length];
		savedCounter = (counter + 55) % 128;
		for (int i = 0; i < length; i++) {
			counter = (savedCounter + 97) % 128;
			chars[i] = (char) (keyChars[offset + i] ^ i * keyMask ^ seed);
		}
		return new String(chars);
	}
}
