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

    private Map<ReflectConfig.ConfigState, FieldScopeStack> cache = new HashMap<>();
    private boolean debugLogging;

    public ReferenceFinder() {
        debugLogging = DralatecTracebackImpl.getInstance().isDebugEnabled();
    }

    /**
     * Searches the given root object for a field accepted by the given filter.
     *
     * @param root      the root object
     */
    public final <T> FieldAccessor<T> find(
            Object root, FieldFilter target, FieldsProvider fieldsHelper, List<String> objNames,
            int minArgs, boolean collectAll) {
        return search(root, new ReflectConfig.ConfigBuilder()
                .withUnlimitedMax(collectAll)
                .buildWith(target, fieldsHelper, objNames, minArgs));
    }

    /**
     * Searches the given root object for a field matching the given configuration.
     * Found paths are cached per configuration and root type.
     *
     * @param root      the root object
     * @param config    the configuration
     */
    public final <T> FieldAccessor<T> search(Object root, ReflectConfig config) {
        long start = System.currentTimeMillis();

        ReflectConfig.ConfigState configState = config.withType(root.getClass());
        FieldScopeStack stack = cache.get(configState);
        if (stack != null) {
            FieldAccessor<T> obj = searchCached(root, stack);
            if (obj != null && matches(config.getTarget(), obj)) {
                logFound(obj, root, decode(19, 0, '\u1a2f').intern() + (System.currentTimeMillis() - start)
                        + decode(2, 19, '\0').intern());
                return obj;
            } else {
                logIfDebug(root, decode(9, 21, '\0').intern());
                cache.remove(configState);
            }

        }

        SearchState<T> searchStack = new SearchState<>(config);
        FieldAccessor<T> accessor = visit(root, searchStack, 0, null);
        if (accessor != null) {
            logFound(accessor, root, decode(9, 30, '\0').intern() + (System.currentTimeMillis() - start) +
                    decode(4, 39, '\u6a95').intern() + searchStack.getVisited().size()
                    + decode(15, 43, '\ufa94').intern());
            cache.put(configState, searchStack.getStack());
            return accessor;
        } else {
            logFound(null, root, decode(13, 58, '\0').intern() + (System.currentTimeMillis() - start) +
                    decode(4, 39, '\u6a95').intern() + searchStack.getVisited().size()
                    + decode(15, 43, '\ufa94').intern());
            return null;
        }
    }

    private <T> FieldAccessor<T> searchCached(Object root, FieldScopeStack stack) {
        try {
            FieldAccessor<T> accessor = buildChain(root, (List<Field>) stack.getFrames().get(0), null);
            return traverse(accessor, stack, 1);
        } catch (Exception ex) {
            LogUtils.LogError(decode(19, 71, '\0').intern(), decode(35, 90, '\0').intern(), ex);
        }
        return null;
    }

    private <T> FieldAccessor<T> traverse(FieldAccessor accessor, FieldScopeStack stack, int depth) {
        if (depth >= stack.getFrames().size()) {
            return accessor;
        }
        List<Field> frame = (List<Field>) stack.getFrames().get(depth);

        Object obj = accessor.getValue();
        List collection = toList(obj, true, true);
        if (collection == null) {
            LogUtils.LogError(decode(19, 71, '\0').intern(), decode(37, 125, '\0').intern() + obj.getClass());
            return null;
        }
        for (Object element : collection) {
            try {
                FieldAccessor child = buildChain(element, frame, wrapElement(obj, element, accessor));
                if (child != null) {
                    return traverse(child, stack, depth + 1);
                }
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    private static <T> FieldAccessor<T> buildChain(Object obj, List<Field> frame, FieldAccessor parent)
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

    private <T> FieldAccessor<T> visit(Object value, SearchState<T> search, int depth, FieldAccessor parent) {
        if (depth == search.getConfig().getLimit()) {
            return null; // limit was reached
        }

        if (value == null || search.getVisited().contains(value)) {
            return null; // null, or visited already
        }

        if ((depth > 0 && value instanceof Activity)) {
            return null; // activities are not entered below the root
        }

        search.getVisited().add(value);

        FieldAccessor accessor = null;
        try {
            Field[] fields;
            if (search.getConfig().getHelper() == null) {
                // collect declared fields, walking up the class hierarchy
                Class valueClass = value.getClass();
                int maxDistance = search.getConfig().reachesThreshold(depth);
                fields = valueClass.getDeclaredFields();
                int currentDistance = 0;
                while (valueClass != null && currentDistance != maxDistance) {
                    fields = JavaReflect.concatFields(fields, valueClass.getDeclaredFields());
                    valueClass = valueClass.getSuperclass();
                    ++currentDistance;
                }
            } else {
                FieldsProvider fieldsHelper = search.getConfig().getHelper();
                fields = fieldsHelper.getFields(value);
            }
            FieldScopeStack stack = search.getStack();
            for (Field field : fields) {
                field.setAccessible(true);
                stack.addField(field);

                FieldRef fieldRef = new FieldRef(field, value, parent);
                accessor = followPath(fieldRef, search, depth);
                if (accessor != null && !search.collectAll()) {
                    return accessor;
                }

                stack.removeField(field);
            }
        } catch (Throwable t) {
            LogUtils.LogError(decode(19, 71, '\0').intern(), decode(25, 162, '\u13aa').intern(), t);
        }
        return null; // not found
    }

    private FieldAccessor followPath(FieldAccessor accessor, SearchState search, int depth) {
        Object obj = accessor.getValue();
        if (search.getVisited().contains(obj)) {
            return null; // visited already
        }

        if (!search.getResults().contains(obj)) {
            FieldAccessor nextAccessor;
            // try target
            if (search.getConfig().reachesMinArgs(depth) && matches(search.getConfig().getTarget(), accessor)) {
                if (search.collectAll()) {
                    search.addResult(obj);
                }
                return accessor;
            }

            // try weak reference
            if (obj instanceof WeakReference) {
                WeakReference weakReference = ((WeakReference) obj);
                if (weakReference.get() != null) {
                    if (search.getConfig().followsWeakReferences(depth)) {
                        Object referent = weakReference.get();
                        List<String> allowed = search.getConfig().getNames();
                        if (referent != null && JavaReflect.isAllowedPackage(referent.getClass(), allowed)) {
                            return visit(weakReference.get(), search, depth + 1, accessor);
                        }
                    }
                }
            }

            // visit from here
            List<String> allowed = search.getConfig().getNames();
            if (obj != null && JavaReflect.isAllowedPackage(obj.getClass(), allowed)) {
                nextAccessor = visit(obj, search, depth + 1, accessor);
            } else {
                if (search.getConfig().isStrict()) {
                    if (obj != null) {
                        search.getVisited().add(obj);
                    }
                }
                ReflectConfig config = search.getConfig();
                List elements = toList(obj, config.reachesDepthLimit(depth), config.reachesLimit(depth));
                FieldScopeStack stack = search.getStack();

                nextAccessor = null;
                if (elements != null) {
                    for (Object nextElement : elements) {
                        FieldAccessor next = wrapElement(obj, nextElement, accessor);

                        stack.pop();

                        nextAccessor = followPath(next, search, depth);
                        if (nextAccessor != null && !search.collectAll()) {
                            return nextAccessor;
                        }

                        stack.push();
                    }
                }
            }
            return nextAccessor;
        }
        return null; // already found
    }

    /**
     * Collects the strings reachable from the given root object, following only classes
     * allowed by the given list.
     */
    public final List<String> findStrings(Object root, List<String> allowedClasses, int depth) {
        FieldFilter stringFilter = new FieldFilter() {
            @Override
            public final boolean accept(FieldAccessor accessor) {
                return accessor.getValue() instanceof String;
            }
        };
        ReflectConfig config = new ReflectConfig.ConfigBuilder()
                .withUnlimitedDepth(true)
                .withUnlimitedLimit(true)
                .withResultValue(-1)
                .build(stringFilter, allowedClasses, depth);

        SearchState search = new SearchState<>(config);
        search.reset();
        visit(root, search, 0, null);
        return new ArrayList<String>(search.getResults());
    }

    private static boolean matches(FieldFilter target, FieldAccessor field) {
        try {
            return target.accept(field);
        } catch (Exception ex) {
            return false;
        }
    }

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

    public static <T> FieldAccessor<T> forField(Field field, Object obj) {
        return new FieldRef<>(field, obj, null);
    }

    private static <T> FieldAccessor<T> wrapElement(Object container, Object element, FieldAccessor parent) {
        if (container instanceof Collection) {
            return new FieldRef<>((Collection) container, element, parent);
        } else if (container instanceof Map) {
            return new FieldRef<>((Map) container, element, parent);
        }
        return null;
    }

    private void logFound(FieldAccessor result, Object root, String msg) {
        if (!debugLogging) {
            return;
        }
        if (result != null) {
            LogUtils.LogDebug(decode(19, 71, '\0').intern(), root + decode(2, 187, '\u5da3').intern() + msg
                    + decode(8, 189, '\uef87').intern() + result.getValue());
        } else {
            LogUtils.LogDebug(decode(19, 71, '\0').intern(), root + decode(2, 187, '\u5da3').intern() + msg);
        }
    }

    private void logIfDebug(Object root, String msg) {
        if (debugLogging) {
            LogUtils.LogError(decode(19, 71, '\0').intern(), root + decode(2, 187, '\u5da3').intern() + msg);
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
