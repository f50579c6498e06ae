/*
 * Walks an object graph by reflection, depth first, from a root object to find a value accepted by
 * an EventFilter. The result is a PendingResult chain that records the fields and container
 * elements on the path to that value. search first replays a cached FieldScopeStack of field
 * frames, keyed by the configuration and the root's class, through searchCached and traverse. If
 * that gives nothing, or the filter now rejects it, search drops the entry, runs a full
 * visit/followPath walk and caches the stack it recorded. findStrings reuses the same walk to
 * gather String values.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;

import com.dralatec.traceback.LogUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds values reachable from a root object by walking its fields reflectively.
 */
public final class ReferenceFinder {
    private static char[] encodedChars = {};
    private static long charKey = 6281240674612372513L;

    /**
     * Keys come from config.withType(root class), so one configuration used on different root
     * types caches separate paths.
     */
    private Map<EventSubscription.ConfigState, FieldScopeStack> cache = new HashMap<>();
    /**
     * Read once in the constructor and checked by logFound and logIfDebug.
     */
    private boolean debugLogging;

    public ReferenceFinder() {
        debugLogging = DralatecTracebackImpl.getInstance().isDebugEnabled();
    }

    /**
     * Searches the given root object for a field accepted by the given filter.
     *
     * @param root      the root object
     */
    public final <T> PendingResult<T> find(
            Object root, EventFilter target, FieldsProvider fieldsHelper, List<String> objNames,
            int maxDepth, boolean collectAll) {
        // The collectAll flag reaches the builder through withUnlimitedMax before the remaining
        // arguments build the configuration.
        return search(root, new EventSubscription.ConfigBuilder()
                .withUnlimitedMax(collectAll)
                .buildWith(target, fieldsHelper, objNames, maxDepth));
    }

    /**
     * Searches the given root object for a field matching the given configuration.
     * Found paths are cached per configuration and root type.
     *
     * @param root      the root object
     * @param config    the configuration
     */
    public final <T> PendingResult<T> search(Object root, EventSubscription config) {
        long start = System.currentTimeMillis();

        EventSubscription.ConfigState configState = config.withType(root.getClass());
        FieldScopeStack stack = cache.get(configState);
        if (stack != null) {
            PendingResult<T> obj = searchCached(root, stack);
            // The filter is applied again because field values may have changed since the path was
            // cached. A null or rejected result removes the entry and falls through to a full
            // search.
            if (obj != null && matches(config.getTarget(), obj)) {
                logFound(obj, root, "Found on the cached path in " + (System.currentTimeMillis() - start)
                        + " ms");
                return obj;
            } else {
                logIfDebug(root, "Cached path is stale");
                cache.remove(configState);
            }

        }

        // A fresh SearchState gives each full search an empty visited set and field stack.
        SearchState<T> searchStack = new SearchState<>(config);
        PendingResult<T> accessor = visit(root, searchStack, 0, null);
        if (accessor != null) {
            logFound(accessor, root, "Found in " + (System.currentTimeMillis() - start) +
                    " ms, " + searchStack.getVisited().size()
                    + " objects visited");
            // visit returns without calling removeField or pop on success, so the stack still
            // holds the frames of the matching path.
            cache.put(configState, searchStack.getStack());
            return accessor;
        } else {
            logFound(null, root, "Not found in " + (System.currentTimeMillis() - start) +
                    " ms, " + searchStack.getVisited().size()
                    + " objects visited");
            return null;
        }
    }

    private <T> PendingResult<T> searchCached(Object root, FieldScopeStack stack) {
        try {
            // Frame 0 holds the fields leading from the root to the first container. Later frames
            // are applied per element by traverse.
            PendingResult<T> accessor = buildChain(root, (List<Field>) stack.getFrames().get(0), null);
            return traverse(accessor, stack, 1);
        } catch (Exception ex) {
            LogUtils.LogError("DRALATEC ReferenceFinder", "Failed to follow the cached path", ex);
        }
        return null;
    }

    private <T> PendingResult<T> traverse(PendingResult accessor, FieldScopeStack stack, int depth) {
        // All frames are used up, so the accessor built so far is the end of the path.
        if (depth >= stack.getFrames().size()) {
            return accessor;
        }
        List<Field> frame = (List<Field>) stack.getFrames().get(depth);

        Object obj = accessor.getValue();
        // Both flags are true here, so any Collection or Map is expanded. A map yields its values
        // first, then its keys.
        List collection = toList(obj, true, true);
        if (collection == null) {
            LogUtils.LogError("DRALATEC ReferenceFinder", "Cached path does not lead to a list: " + obj.getClass());
            return null;
        }
        // An element whose frame throws, for example a field its class does not declare, is
        // skipped. The first element that builds a chain decides the result, and later elements
        // are not tried even if deeper frames fail.
        for (Object element : collection) {
            try {
                PendingResult child = buildChain(element, frame, wrapElement(obj, element, accessor));
                if (child != null) {
                    return traverse(child, stack, depth + 1);
                }
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /**
     * Reads each field of the frame from the previous field's value. Frame [a, b] on root r gives
     * FieldRef(b, r.a, FieldRef(a, r, parent)). An empty frame returns parent unchanged. A null
     * WeakReference field throws, and the callers handle that.
     */
    private static <T> PendingResult<T> buildChain(Object obj, List<Field> frame, PendingResult parent)
            throws IllegalAccessException {

        for (Field field : frame) {
            Object fieldValue;
            if (WeakReference.class.isAssignableFrom(field.getType())) {
                fieldValue = ((WeakReference) field.get(obj)).get();
            } else {
                fieldValue = field.get(obj);
            }
            FieldRef fieldRef = new FieldRef(field, obj, parent);
            obj = fieldValue;
            parent = fieldRef;
        }

        return parent;
    }

    private <T> PendingResult<T> visit(Object value, SearchState<T> search, int depth, PendingResult parent) {
        // depth grows by exactly one per level from 0, so the equality check stops the walk at
        // maxDepth.
        if (depth == search.getConfig().getMaxDepth()) {
            return null; // limit was reached
        }

        if (value == null || search.getVisited().contains(value)) {
            return null; // null, or visited already
        }

        if ((depth > 0 && value instanceof Activity)) {
            return null; // activities are not entered below the root
        }

        // The value is marked before its fields are read, so a cycle back to it stops at the check
        // above.
        search.getVisited().add(value);

        PendingResult accessor = null;
        try {
            Field[] fields;
            if (search.getConfig().getHelper() == null) {
                // collect declared fields, walking up the class hierarchy
                Class valueClass = value.getClass();
                // Declared fields are added for up to maxDistance classes, starting at the value's
                // class. A negative value never equals the counter, so the whole hierarchy up to
                // Object is walked.
                int maxDistance = search.getConfig().resultValueFor(depth);
                fields = valueClass.getDeclaredFields();
                int currentDistance = 0;
                while (valueClass != null && currentDistance != maxDistance) {
                    fields = ReflectUtils.concatFields(fields, valueClass.getDeclaredFields());
                    valueClass = valueClass.getSuperclass();
                    ++currentDistance;
                }
            } else {
                // A fields provider replaces the hierarchy walk entirely.
                FieldsProvider fieldsHelper = search.getConfig().getHelper();
                fields = fieldsHelper.getFields(value);
            }
            FieldScopeStack stack = search.getStack();
            for (Field field : fields) {
                field.setAccessible(true);
                // The field is pushed before descending. It is removed only when that branch does
                // not return, so a successful path stays on the stack.
                stack.addField(field);

                FieldRef fieldRef = new FieldRef(field, value, parent);
                accessor = followPath(fieldRef, search, depth);
                // In collect-all mode the loop keeps going through every field.
                if (accessor != null && !search.collectAll()) {
                    return accessor;
                }

                stack.removeField(field);
            }
        } catch (Throwable t) {
            LogUtils.LogError("DRALATEC ReferenceFinder", "Failed to visit the fields", t);
        }
        return null; // not found
    }

    private PendingResult followPath(PendingResult accessor, SearchState search, int depth) {
        Object obj = accessor.getValue();
        if (search.getVisited().contains(obj)) {
            return null; // visited already
        }

        // The results set keeps a value from being reported twice in collect-all mode.
        if (!search.getResults().contains(obj)) {
            PendingResult nextAccessor;
            // try target
            if (search.getConfig().reachesMinDepth(depth) && matches(search.getConfig().getTarget(), accessor)) {
                if (search.collectAll()) {
                    search.addResult(obj);
                }
                return accessor;
            }

            // try weak reference
            if (obj instanceof WeakReference) {
                WeakReference weakReference = ((WeakReference) obj);
                if (weakReference.get() != null) {
                    // A referent is visited one level deeper only if weak references may be
                    // followed at this depth and its class is allowed. Otherwise the WeakReference
                    // itself goes through the steps below.
                    if (search.getConfig().followsWeakReferences(depth)) {
                        Object referent = weakReference.get();
                        List<String> allowed = search.getConfig().getNames();
                        if (referent != null && ReflectUtils.isAllowedPackage(referent.getClass(), allowed)) {
                            return visit(weakReference.get(), search, depth + 1, accessor);
                        }
                    }
                }
            }

            // visit from here
            List<String> allowed = search.getConfig().getNames();
            // Only objects from allowed packages get their own fields visited.
            if (obj != null && ReflectUtils.isAllowedPackage(obj.getClass(), allowed)) {
                nextAccessor = visit(obj, search, depth + 1, accessor);
            } else {
                // In strict mode a disallowed object is marked visited, so no later path examines
                // it again.
                if (search.getConfig().isStrict()) {
                    if (obj != null) {
                        search.getVisited().add(obj);
                    }
                }
                EventSubscription config = search.getConfig();
                // Containers are expanded only when the depth checks permit. Their elements stay
                // at the same depth because a container is not a field level.
                List elements = toList(obj, config.reachesDepthLimit(depth), config.reachesLimit(depth));
                FieldScopeStack stack = search.getStack();

                nextAccessor = null;
                if (elements != null) {
                    for (Object nextElement : elements) {
                        PendingResult next = wrapElement(obj, nextElement, accessor);

                        // Each element gets its own frame. On success the pop is skipped, which
                        // leaves the frame boundaries that searchCached later reads.
                        stack.push();

                        nextAccessor = followPath(next, search, depth);
                        if (nextAccessor != null && !search.collectAll()) {
                            return nextAccessor;
                        }

                        stack.pop();
                    }
                }
            }
            // In collect-all mode this is the last element's result, or null.
            return nextAccessor;
        }
        return null; // already found
    }

    /**
     * Collects the strings reachable from the given root object, following only classes
     * allowed by the given list.
     */
    public final List<String> findStrings(Object root, List<String> allowedClasses, int depth) {
        // Accepts any String value, wherever it was reached.
        EventFilter stringFilter = new EventFilter() {
            @Override
            public final boolean accept(PendingResult accessor) {
                return accessor.getValue() instanceof String;
            }
        };
        EventSubscription config = new EventSubscription.ConfigBuilder()
                .withUnlimitedDepth(true)
                .withUnlimitedLimit(true)
                .withResultValue(-1)
                .build(stringFilter, allowedClasses, depth);

        SearchState search = new SearchState<>(config);
        search.reset();
        visit(root, search, 0, null);
        // The list is built from the values followPath added to the results set when a match was
        // found.
        return new ArrayList<String>(search.getResults());
    }

    /**
     * A filter that throws counts as a non-match, so one bad value does not abort the walk.
     */
    private static boolean matches(EventFilter target, PendingResult field) {
        try {
            return target.accept(field);
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Returns null for anything that is not an included Collection or Map. Callers treat that as
     * "not a container". For example, {k→v} gives [v, k].
     */
    private static List toList(Object value, boolean includeCollections, boolean includeMaps) {
        List elementList = null;
        if (value instanceof Collection && includeCollections) {
            elementList = new ArrayList<>((Collection) value);
        } else if (value instanceof Map && includeMaps) {
            Map mapValue = (Map) value;
            elementList = new ArrayList(mapValue.values());
            elementList.addAll(mapValue.keySet());
        }
        return elementList;
    }

    /**
     * Builds an accessor for one field of obj, with no parent.
     */
    public static <T> PendingResult<T> forField(Field field, Object obj) {
        return new FieldRef<>(field, obj, null);
    }

    /**
     * Returns null for any other container type. followPath only calls this after toList has
     * confirmed a Collection or Map.
     */
    private static <T> PendingResult<T> wrapElement(Object container, Object element, PendingResult parent) {
        if (container instanceof Collection) {
            return new FieldRef<>((Collection) container, element, parent);
        } else if (container instanceof Map) {
            return new FieldRef<>((Map) container, element, parent);
        }
        return null;
    }

    /**
     * The found value's toString is included only in debug mode.
     */
    private void logFound(PendingResult result, Object root, String msg) {
        if (!debugLogging) {
            return;
        }
        if (result != null) {
            LogUtils.LogDebug("DRALATEC ReferenceFinder", root + ": " + msg
                    + ", found " + result.getValue());
        } else {
            LogUtils.LogDebug("DRALATEC ReferenceFinder", root + ": " + msg);
        }
    }

    /**
     * Logs at error level, but only when debug logging is on.
     */
    private void logIfDebug(Object root, String msg) {
        if (debugLogging) {
            LogUtils.LogError("DRALATEC ReferenceFinder", root + ": " + msg);
        }
    }

    // Decodes a string stored in the shared character table.
    private static String decode(int length, int offset, char mask) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (int) (encodedChars[offset + i] ^ i * charKey ^ mask);
        }
        return new String(chars);
    }

}
