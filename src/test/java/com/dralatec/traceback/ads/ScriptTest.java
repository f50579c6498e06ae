package com.dralatec.traceback.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScriptTest {

    private final AdsManager host = new AdsManager("DRALATEC test", null, (ScriptCallback) null);

    private Object run(String code, Object... args) throws Exception {
        JSONObject json = new JSONObject().put("args", new JSONArray(Arrays.asList("a", "b", "c").subList(0, args.length)))
                .put("code", code);
        FlexibleValue result = new Script("ticket", "test", json).execute(new BridgeSession(null), host, Arrays.asList(args));
        return result == null ? null : result.getValue();
    }

    @Test
    public void runsAScriptFromJsonToItsResult() throws Exception {
        assertEquals(9, run("s = 0; for (i = 1; i <= a; i = i + 1) { if (i % 2 == 0) continue; s = s + i; } return s;", 5));
    }

    @Test
    public void runsEachStatementKind() throws Exception {
        assertEquals(3, run("i = 0; while (true) { i = i + 1; if (i == 3) break; } i"));
        assertEquals("x", run("while (true) { for (;;) { return \"x\"; } } return \"y\";"));
        assertEquals(Boolean.FALSE, run("if (a > 1) 'big'", 1));
        assertEquals("small", run("if (a > 1) { 'big' } else { 'small' }", 1));
        assertEquals(Boolean.TRUE, run("try { x = 1 / 0; } catch (e) { return e != null; } false"));
        assertEquals(2, run("try { x = missing + 1; } x = 2;"));
        assertEquals(7, run("o = {\"k\": 1, n: {m: 6}}; o[\"k\"] = o[\"n\"][\"m\"] + o[\"k\"]; o[\"k\"]"));
        assertNull(run("return;"));
    }

    @Test
    public void appliesOperatorsWithTheirTypesAndPrecedence() throws Exception {
        assertEquals("a1true", run("\"a\" + 1 + (2 > 1)"));
        assertEquals(7, run("1 + 2 * 3"));
        assertEquals(9, run("(1 + 2) * 3"));
        assertEquals(3000000000L, run("a * 3", 1000000000L));
        assertEquals(2.5, run("5 / 2.0"));
        assertEquals(2, run("5 / 2"));
        assertEquals(-3, run("-a", 3));
        assertEquals(Boolean.TRUE, run("a == 'x1' && !(a != 'x1') && 2 >= 2 && 1 < 2 && 2 <= 2", "x" + 1));
        assertEquals(Boolean.TRUE, run("false && undefined() || 1.5 > 1"));
        assertEquals(Boolean.FALSE, run("1 == 1.0 && 'ab' == 'b'"));
    }

    @Test
    public void reportsParseAndRuntimeErrorsWithoutThrowing() throws Exception {
        assertNull(run("x = (1 + ;"));
        assertEquals(2, run("x = 2; ' x"));
        assertEquals("went on", run("x = 5; y = x[\"k\"]; x[0] = 1; z = nothing(1); if (y == null && z == null) \"went on\""));
    }

    @Test
    public void runsTheScriptsOfAnItemConfigInItsGroup() throws Exception {
        ItemConfig config = new ItemConfig("{\"id\": \"p1\", \"group\": {\"limit\": \"2 * base\", \"base\": \"20\"},"
                + " \"declared\": [\"shown\"], \"scripts\": {\"show\": {\"args\": [\"n\"],"
                + " \"code\": \"if (shown == null) shown = 0; shown = shown + n; shown < limit\"}}}", null);
        Script show = config.getEntries().get("show");
        assertEquals(Boolean.TRUE, show.execute(config.getGroup(), host, Arrays.<Object>asList(30)).getValue());
        BridgeSession caller = new BridgeSession(Collections.<String, Object>singletonMap("limit", 1000), config.getGroup());
        assertEquals(Boolean.FALSE, show.execute(caller, host, Arrays.<Object>asList(15)).getValue());
    }
}
