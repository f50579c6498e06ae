package com.dralatec.traceback.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    /** An activity with an ad in a WebView, which has clients of its own. */
    public static class PageActivity extends Activity {
        final List<String> own = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            WebView web = new WebView(this);
            web.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    own.add("own started");
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    own.add("own finished");
                }
            });
            setContentView(web);
        }
    }

    private final List<Object> heard = new ArrayList<>();

    @Before
    public void handTheMonitor() {
        DralatecTracebackImplTest.handTheActivityMonitorToThisTest();
    }

    /** Follows the WebViews of PageActivity for the sink as the spec says, and shows one. */
    private WebView showPage(JSONObject spec, WebViewBridge sink) throws Exception {
        new SessionRegistry().addTracker(spec.put("activity", PageActivity.class.getName()), sink, null);
        PageActivity activity = Robolectric.buildActivity(PageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        heard.add(activity.own);
        return (WebView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void aPageLoadedInAWrappedWebViewGivesItsStartAndEndAndTheOwnClientStillRuns() throws Exception {
        WebView web = showPage(new JSONObject(), new WebViewBridge() {
            @Override
            public void onSuccess(JSONObject json, Object view, Object activity) {
                heard.add("start " + json.optJSONObject(ReportKeys.pageStartKey).optString(ReportKeys.pageUrlKey));
            }

            @Override
            public void onFailure(JSONObject json, Object view, Object activity) {
                heard.add("end");
            }
        });
        web.getWebViewClient().onPageStarted(web, "https://ad.example/page", null);
        web.getWebViewClient().onPageFinished(web, "https://ad.example/page");
        assertEquals("[[own started, own finished], start https://ad.example/page, end]", heard.toString());
    }

    @Test
    public void onlyTheResourcesUnderTheTaggedSpecsPrefixesAreReported() throws Exception {
        JSONObject spec = new JSONObject().put("tag", "ad").put("prefixes", new JSONArray().put("https://cdn.example/"));
        WebView web = showPage(spec, new WebViewBridge() {
            @Override
            public void onErrorWithData(JSONObject json, Object view, Object extra, Object activity) {
                heard.add(json.optString("tag") + " " + json.optString(ReportKeys.resourceKey));
            }
        });
        web.getWebViewClient().onLoadResource(web, "https://cdn.example/logo.png");
        web.getWebViewClient().onLoadResource(web, "https://tracker.example/pixel.gif");
        assertEquals("[[], ad https://cdn.example/logo.png]", heard.toString());
    }

    @Test
    public void aBridgeMessageOfThePageReachesTheScript() throws Exception {
        ItemConfig config = new ItemConfig("{\"id\": \"p\", \"scripts\": {\"Page.onEvent\": {\"args\": [\"message\", \"web\","
                + " \"extra\", \"activity\"], \"code\": \"heard.add(message.getString(\\\"event\\\"))\"}}}",
                new BridgeSession(Collections.<String, Object>singletonMap("heard", heard), null));
        WebView web = showPage(new JSONObject(), new JsEventHandler(new AdsManager("DRALATEC test", null, config), false));
        web.getWebChromeClient().onJsPrompt(web, "https://ad.example/page", "event?event=cta&target=game", "",
                new JsPromptResult(result -> { }));
        assertEquals("cta", heard.get(1));
    }
}
