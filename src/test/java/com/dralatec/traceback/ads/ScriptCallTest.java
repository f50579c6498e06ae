package com.dralatec.traceback.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScriptCallTest {

    public static class Target {
        public String label = "a";

        public String greet(String who) {
            return "hi " + who;
        }

        public CharSequence text(String s) {
            return s;
        }

        public static String shout(String s) {
            return s.toUpperCase() + "!";
        }

        String hidden(String s) {
            return s;
        }
    }

    /** An ad SDK's ad class that is not public. */
    static class PackageAd {
        public String getZone() {
            return "z1";
        }
    }

    private final List<String> events = new ArrayList<>();

    private final ScriptBridge bridge = new ScriptBridge("echo", null) {
        @Override
        Class findClass(String name) {
            return name.equals("Target") ? Target.class : null;
        }

        @Override
        Map<String, Handler> createHandlers() {
            Map<String, Handler> handlers = new HashMap<>();
            handlers.put("listen", new Handler() {
                @Override
                public Object invoke(List<Object> args, ScriptCallback callback) {
                    dispatch(args.get(0), callback, "Listener.onAd", args.get(0), args.size());
                    return "listening ";
                }
            });
            return handlers;
        }
    };

    private final AdsManager host = new AdsManager("DRALATEC test", bridge, new ScriptCallback() {
        @Override
        public void onEvent(Object source, String event, List<Object> args) {
            events.add(source + " " + event + " " + args);
        }
    });

    private Object run(String code, Map<String, Object> variables) throws Exception {
        JSONObject json = new JSONObject().put("args", new JSONArray()).put("code", code);
        return new Script("ticket", "test", json).execute(new BridgeSession(variables, null), host,
                new ArrayList<Object>()).getValue();
    }

    @Test
    public void callsTheBridgeAndClassesByName() throws Exception {
        Map<String, Object> variables = new HashMap<>();
        variables.put("t", new Target());
        assertEquals("listening HEY! hi you", run("listen(\"ad\") + @Target.shout(\"hey\") + \" \" + t.greet(\"you\")",
                variables));
        assertEquals(Arrays.asList("ad Listener.onAd [ad, 1]"), events);
        assertNull(run("listen()", variables));
        variables.put("ad", new PackageAd());
        assertEquals("z1", run("ad.getZone()", variables));
    }

    @Test(timeout = 10000)
    public void buildsAMethodSpecThatMethodFinderApplies() throws Exception {
        Target target = new Target();
        Map<String, Object> variables = new HashMap<>();
        variables.put("ref", new FieldRef<String>(Target.class.getField("label"), target, null));
        MethodSpec.Builder builder = new MethodSpec.Builder();
        variables.put("b", builder);
        assertEquals("btrue", run("ref.setValue(\"b\"); ref.getValue() + ref.isField()", variables));
        assertEquals("b", target.label);

        MethodSpec spec = (MethodSpec) run("b.setReturnTypeToFind(@java.lang.String); b.addModifiersToInclude(1);"
                + " b.addModifiersToExclude(8); b.setNumberOfParameters(1); b.nothing(); b.build()", variables);
        assertEquals(new TreeSet<>(Arrays.asList("greet")), names(new MethodFinder().findMethods(Target.class, spec)));
        assertEquals(1, spec.call("getNumberOfParameters", new ArrayList<Object>(), null, null));
        assertEquals(8, spec.call("getModifiersToExclude", new ArrayList<Object>(), null, null));

        run("b.setReturnTypeToFind(@java.lang.CharSequence); b.searchForExactReturnType(false)", variables);
        assertEquals(new TreeSet<>(Arrays.asList("greet", "text")), names(new MethodFinder().findMethods(Target.class, spec)));
    }

    private static Set<String> names(List<Method> methods) {
        Set<String> names = new TreeSet<>();
        for (Method method : methods) {
            names.add(method.getName());
        }
        return names;
    }
}
