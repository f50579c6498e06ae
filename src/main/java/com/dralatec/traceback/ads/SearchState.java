package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * The state of one search of {@link ReferenceFinder}: its config, the objects visited, the path of fields
 * followed so far and, when it collects all matches, the values found.
 */
final class SearchState<T> {

    private EventSubscription config;
    private Set<Object> visited;
    private FieldScopeStack stack;
    private List<T> results;

    SearchState(EventSubscription config) {
        this.config = config;
        reset();
    }

    final EventSubscription getConfig() {
        return config;
    }

    /** The objects entered, by identity. */
    final Set<Object> getVisited() {
        return visited;
    }

    final FieldScopeStack getStack() {
        return stack;
    }

    /** Whether the search goes on past the first match, collecting every value found. */
    final boolean collectAll() {
        return config.reachesThreshold(0);
    }

    final List<T> getResults() {
        return results;
    }

    @SuppressWarnings("unchecked")
    final void addResult(Object value) {
        results.add((T) value);
    }

    final void reset() {
        visited = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
        stack = new FieldScopeStack();
        results = new ArrayList<T>();
    }
}
