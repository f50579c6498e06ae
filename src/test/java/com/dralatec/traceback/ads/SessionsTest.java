package com.dralatec.traceback.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionsTest {

    @Test
    public void readsQueryParametersAndHosts() {
        assertEquals("7", Sessions.queryParameter("http://ads.example.com/c?a=1&amp;id=7", "id"));
        assertNull(Sessions.queryParameter("http://ads.example.com/c?a=1", "id"));
        assertEquals("shop.example.org",
                Sessions.extractHost("http://track.example.com/r?x=1&url=https%3A%2F%2Fshop.example.org%2Fp"));
        assertEquals("42", Sessions.findValueInUrl("http://a.example.com/?q=id%253D42",
                new JSONArray().put("nothing=(\\d+)").put("id=(\\d+)")));
    }

    @Test
    public void comparesVersionsPartByPart() {
        assertEquals(0, Sessions.compareVersions("v1.2.3", "1.2.3"));
        assertEquals(-1, Sessions.compareVersions("1.2.3", "1.10"));
        assertEquals(1, Sessions.compareVersions("2.0.1", "2.0"));
    }

    @Test
    public void keepsPreferencesInTheSdkFile() {
        Context context = RuntimeEnvironment.getApplication();
        Sessions.getPreferences(context).edit().putString("k", "v").commit();
        assertEquals("v", context.getSharedPreferences("dralatec_session", 0).getString("k", null));
    }
}
