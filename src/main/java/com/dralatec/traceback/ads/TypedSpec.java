package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Criteria of a field search by {@link FieldFinder}: the field's type, exact or assignable, its modifiers,
 * the field types to skip, whether superclasses are searched and how far, and which match is wanted.
 */
public final class TypedSpec {

    private Class type;
    private int rank;
    private boolean searchInSuperclass;
    private int superLevelLimit;
    private int excludedModifiers;
    private boolean exactType;
    private int requiredModifiers;
    private List<Class> typesToIgnore = new ArrayList<Class>();

    final void configure(Class type, int rank, boolean searchInSuperclass, int superLevelLimit, int excludedModifiers,
            boolean exactType, int requiredModifiers) {
        this.type = type;
        this.rank = rank;
        this.searchInSuperclass = searchInSuperclass;
        this.superLevelLimit = superLevelLimit;
        this.excludedModifiers = excludedModifiers;
        this.exactType = exactType;
        this.requiredModifiers = requiredModifiers;
    }

    /** The type the field has, or one it is assignable to. */
    public final Class getType() {
        return type;
    }

    /** How many matching fields come before the wanted one. */
    public final int getRank() {
        return rank;
    }

    /** Whether the fields of superclasses are searched too. */
    public final boolean shouldSearchInSuperclass() {
        return searchInSuperclass;
    }

    /** How many superclasses are searched; -1 for all. */
    public final int getSuperLevelLimit() {
        return superLevelLimit;
    }

    public final int getRequiredModifiers() {
        return requiredModifiers;
    }

    public final int getExcludedModifiers() {
        return excludedModifiers;
    }

    public final boolean isExactType() {
        return exactType;
    }

    /** Field types that never match. */
    public final List<Class> getTypesToIgnore() {
        return typesToIgnore;
    }

    public static final class Builder {

        private TypedSpec spec = new TypedSpec();

        public final Builder withType(Class type) {
            spec.type = type;
            return this;
        }

        public final TypedSpec build() {
            return spec;
        }
    }
}
