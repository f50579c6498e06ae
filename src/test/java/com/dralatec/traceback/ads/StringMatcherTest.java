package com.dralatec.traceback.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringMatcherTest {

    private static StringMatcher matcher(String type, String values) throws Exception {
        return new StringMatcher(new JSONObject().put("type", type).put("values", values));
    }

    @Test
    public void matchesExactlyAboveAndBelowAVersion() throws Exception {
        StringMatcher exact = matcher("exact", "1.2,2.0");
        assertTrue(exact.matches("2.0"));
        assertFalse(exact.matches("1.3"));

        StringMatcher above = matcher("above", "1.10");
        assertTrue(above.matches("1.10"));
        assertTrue(above.matches("2"));
        assertFalse(above.matches("1.9"));

        StringMatcher below = matcher("below", "1.10");
        assertTrue(below.matches("1.9"));
        assertFalse(below.matches("1.10"));

        assertTrue(matcher("", "").matches("0.1"));
    }
}
