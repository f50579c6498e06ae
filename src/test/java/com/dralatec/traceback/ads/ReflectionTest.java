package com.dralatec.traceback.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReflectionTest {

    public static class Leaf {
        public final String fixed = "f";
        public String name;

        Leaf(String name) {
            this.name = name;
        }
    }

    public static class Holder {
        public List<Leaf> leaves = new ArrayList<>();
    }

    public static class Root {
        public Holder holder = new Holder();
        public int count;
    }

    private static Root root(String... names) {
        Root root = new Root();
        for (String name : names) {
            root.holder.leaves.add(new Leaf(name));
        }
        return root;
    }

    @Test
    public void findsTheFieldPathToAValueThroughAList() {
        EventSubscription config = new EventSubscription.ConfigBuilder().withUnlimitedMax(false)
                .withUnlimitedDepth(true).withUnlimitedLimit(true).build(new EventFilter() {
                    @Override
                    public boolean accept(PendingResult pending) {
                        return "b".equals(pending.getValue());
                    }
                }, Arrays.asList("com.dralatec"), 10);
        ReferenceFinder finder = new TraceState().getReferenceFinder();
        Root root = root("a", "b");
        FieldRef found = (FieldRef) finder.search(root, config);
        assertEquals("name", found.getField().getName());
        FieldRef element = (FieldRef) found.call("getParent", null, null, null);
        assertEquals(root.holder.leaves.get(1), element.getValue());
        FieldRef leaves = (FieldRef) element.call("getParent", null, null, null);
        assertEquals("leaves", leaves.getField().getName());
        assertEquals("holder", ((FieldRef) leaves.call("getParent", null, null, null)).getField().getName());

        assertEquals("b", finder.search(root("b"), config).getValue());
    }

    @Test
    public void findsAFieldByTypeAndModifiers() {
        FieldFinder finder = new TraceState().getFieldFinder();
        assertEquals("name", finder.findFieldOfType(Leaf.class, CharSequence.class, 0, false, 0, Modifier.FINAL, false, 0)
                .getName());
        assertNull(finder.findFieldOfType(Leaf.class, CharSequence.class, 0, false, 0, Modifier.FINAL, true, 0));
        assertEquals("fixed", finder.findFieldOfType(Leaf.class, String.class, 0, false, 0, 0, true, Modifier.FINAL)
                .getName());
        assertEquals("count", finder.findFieldMatching(Root.class, new TypedSpec.Builder().withType(int.class).build())
                .getName());
    }
}
