package com.dralatec.traceback.ads;

import android.webkit.WebView;

import com.dralatec.traceback.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class TraceWebViewClient implements WebViewListener {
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
		String uriString = message.substring(0, message.indexOf('?'));
		String queryParam = message.substring(message.indexOf('?') + 1);

		if (uriString.equals("end")) {
			savedCounter = (counter + 95) % 128;
			this.bridge.sendPageEnd(view);
			counter = (savedCounter + 53) % 128;
			if (counter % 2 == 0) {
				int length = 74 / 0;
			}
			return;
		}
		if (uriString.equals("info")) {
			this.bridge.addPageInfo(WebViewState.extractQueryParams(queryParam), view, this.bridge.createSession(view));
			return;
		}
		if (uriString.equals("detail")) {
			this.bridge.addPageDetails(WebViewState.extractQueryParams(queryParam), view, this.bridge.getPageUseId(), this.bridge.createSession(view));
			return;
		}
		if (uriString.equals("event")) {
			JSONObject queryParams = WebViewState.extractQueryParams(queryParam);
			queryParams.remove(ReportKeys.idKey);
			this.bridge.sendEvent(queryParams, view, this.bridge.createSession(view));
			savedCounter = (counter + 97) % 128;
			if (savedCounter % 2 != 0) {
				((Object) null).hashCode();
			}
			return;
		}
		if (uriString.equals("log")) {
			JSONObject forwardToLoggerData = WebViewState.extractQueryParams(queryParam);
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
		if (!trackingEnabled) {
			counter = (savedCounter + 39) % 128;
			return;
		}
		if (!(this.bridge.contentParameters != null)) {
			sendPageEvent(webView, url, loaded);
			return;
		}
		savedCounter = (counter + 27) % 128;
		boolean empty = this.bridge.contentParameters.isEmpty();
		if (savedCounter % 2 != 0) {
			((Object) null).hashCode();
		}
		if (empty) {
			sendPageEvent(webView, url, loaded);
			return;
		}
		// Only report resources whose URL starts with one of the configured prefixes.
		for (String str : this.bridge.contentParameters) {
			if (url.startsWith(str)) {
				sendPageEvent(webView, url, loaded);
				return;
			}
		}
		counter = (savedCounter + 39) % 128;
	}

	@Override
	public final void onPageFinished2(WebView webView) {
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

	private void sendPageEvent(WebView webView, String url, boolean flag) {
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
			this.bridge.sendFallback(event, webView, this.bridge.getPageUseId(), this.bridge.createSession(webView));
			return;
		}
		counter = (savedCounter + 17) % 128;
		this.bridge.sendFallback(event, webView, this.bridge.getPageUseId(), this.bridge.createSession(webView));
	}

	@Override
	public final void onPageStarted2(WebView webView, String url) {
		try {
			JSONObject payload = new JSONObject();
			payload.put(ReportKeys.pageUrlKey, url);
			payload.put(ReportKeys.statusKey, ReportKeys.navigatingStatus);
			JSONObject message = new JSONObject();
			message.put(ReportKeys.pageStartKey, payload);
			this.bridge.sendEventWithListener(message, webView, this, this.bridge.createSession(webView));
		} catch (Exception e) {
			Logger.logError(decodeString('\u9a77', 57, 23).intern(), decodeString('\u0c5d', 107, 29).intern(), e, false);
			return;
		}
		savedCounter = (counter + 87) % 128;
		if (savedCounter % 2 != 0) {
			int length = ((Object[]) null).length;
		}
	}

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
