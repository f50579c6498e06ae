package com.dralatec.traceback.ads;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Finds the methods of a class that match a {@link MethodSpec}.
 *
 * @see MethodFilter
 */
public final class MethodFinder {

    /**
     * Search for {@link Method}s by standard criteria.
     *
     * @param targetClass Class for searching methods.
     * @param criteria Standard criteria for method searching.
     * @return List of {@link Method}s found.
     */
    public final List<Method> findMethods(Class targetClass, MethodSpec criteria) {
        List<Method> list = new ArrayList<Method>();
        // A new filter per search, because matches uses up its skip counter.
        MethodFilter filter = new MethodFilter();
        // setCriteria reads the skip count from the criteria, so a null criteria throws
        // NullPointerException here.
        filter.setCriteria(criteria);
        collectMethods(targetClass, filter, list);
        return list;
    }

    /**
     * Collect all the methods of the {@code targetClass} which match
     * standard criteria. When the criteria ask for it, methods of the
     * superclasses are searched too, up to the criteria's depth.
     *
     * @param targetClass Class from which need to extract methods.
     * @param filter Standard criteria for method searching.
     * @param collector Variable for collecting found methods as {@link List}.
     */
    private static void collectMethods(Class targetClass,
            MethodFilter filter, List<Method> collector) {
        List<Method> foundMethods;

        MethodSpec criteria = filter.getCriteria();
        // Only with superclass search are public inherited and superclass methods added; otherwise
        // just the class's own declared methods are used.
        if (criteria != null && criteria.shouldSearchInSuperclass()) {
            boolean searchSuperclasses = criteria.shouldSearchInSuperclass();
            int depth = criteria.getSuperLevelLimit();

            // In this branch a null class yields no methods, while the else branch calls
            // getDeclaredMethods on it directly.
            Method[] methods = new Method[] {};
            if (targetClass != null) {
                methods = ReflectUtils.concatMethods(
                        targetClass.getDeclaredMethods(), targetClass.getMethods());
                if (searchSuperclasses) {
                    Class superClass = targetClass.getSuperclass();
                    int index = 0;
                    while (superClass != null) {
                        // depth counts the superclasses added. 0 adds none, and 2 adds the parent
                        // and grandparent. A negative depth never equals index, so the walk runs
                        // up to Object.
                        if (index == depth) {
                            break;
                        }

                        methods = ReflectUtils.concatMethods(methods,
                                superClass.getDeclaredMethods());
                        methods = ReflectUtils.concatMethods(methods,
                                superClass.getMethods());
                        superClass = superClass.getSuperclass();
                        index++;
                    }
                }
            }

            foundMethods = Arrays.asList(methods);
        } else {
            foundMethods = Arrays.asList(targetClass.getDeclaredMethods());
        }

        // The skip counter drops the first matches in this list order, so changing how methods are
        // concatenated changes which methods are returned.
        for (Method method : foundMethods) {
            if (filter.matches(method)) {
                collector.add(method);
            }
        }
    }

    /**
     * Checks single methods against a {@link MethodSpec}.
     * <p>
     * Call {@code setCriteria()} first, then pass the filter to the method
     * collector which keeps or ignores each method by its result.
     *
     * @see #matches(Method)
     * @see #setCriteria(MethodSpec)
     */
    final class MethodFilter {

        /** Standard criteria for filtering. */
        private MethodSpec criteria;

        /** Number of matching methods still to skip. */
        private int count;

        private MethodFilter() {
            super();
        }

        /**
         * Defines criteria for searching methods.
         *
         * @param criteria Criteria for searching methods.
         */
        public final void setCriteria(final MethodSpec criteria) {
            this.criteria = criteria;
            count = criteria.getSkipMethods();
        }

        /**
         * Retrieve resolved criteria for searching methods.
         *
         * @return The resolved criteria for searching methods.
         */
        public final MethodSpec getCriteria() {
            return criteria;
        }

        /**
         * Check fits the {@code item} with criteria defined earlier.
         * <p>
         * Matching methods are skipped until the skip counter reaches zero.
         *
         * @param item Item to check with criteria.
         * @return The resolve status of item.
         */
        public final boolean matches(Method item) {
            // Every required modifier bit must be present and no excluded bit may be. For example,
            // required PUBLIC|STATIC rejects a public instance method.
            if ((criteria == null)
                    || ((item.getModifiers() & criteria.requiredModifiers()) != criteria.requiredModifiers())
                    || ((item.getModifiers() & criteria.excludedModifiers()) != 0)) {
                return false;
            }

            /*
             * Reject methods whose return type is in the excluded set
             */
            Class<?> result = item.getReturnType();
            // Membership is by Class equality, so a subtype of an ignored return type is not
            // rejected here.
            if (criteria.getReturnTypesToIgnore().contains(result)) {
                return false;
            }

            /*
             * Checking parameter count; -1 disables the check
             */
            Class[] params = item.getParameterTypes();
            if ((criteria.getNumberOfParameters() != -1) &&
                    criteria.getNumberOfParameters() != params.length) {
                return false;
            }

            /*
             * If a list of parameter types is given, the method's
             * parameter types must equal it exactly, in order
             */
            List<Class> labels = criteria.getParametersTypes();
            if (labels != null) {
                if (labels.size() != params.length) {
                    return false;
                }

                for (int i = 0; i < labels.size(); i++) {
                    Class label = labels.get(i);
                    // Parameter types must match exactly, with no subtype allowed. A null entry in
                    // the list throws NullPointerException.
                    if (!label.equals(params[i])) {
                        return false;
                    }
                }
            }

            /*
             * Without a result type any return type matches.
             * Strict mode requires the exact type, otherwise a
             * subtype of it is enough.
             */
            if (criteria.getResultType() != null) {
                boolean matches;
                if (criteria.isStrictResultType()) {
                    matches = item.getReturnType().equals(criteria.getResultType());
                } else {
                    Class type = criteria.getResultType();
                    Class result1 = item.getReturnType();
                    matches = type.isAssignableFrom(result1);
                }
                if (!matches) {
                    return false;
                }
            }

            boolean result2;
            // The counter only falls for methods that passed every check above. With skip 2 and
            // matches a, b, c, d, only c and d are kept. A negative skip count would need over two
            // billion matches before it reaches zero.
            if (count == 0) {
                result2 = true;
            } else {
                result2 = false;
                count--;
            }

            return result2;
        }
    }
}
