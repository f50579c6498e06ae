/*
 * Keeps a stack of Field lists where additions and removals touch only the top list; push and pop
 * open and close levels, and the constructor opens the first one.
 */
package com.dralatec.traceback.ads;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stack of field lists, one list per scope.
 */
public final class FieldScopeStack {
    private List<List<Field>> frames = new ArrayList<List<Field>>();
    /**
     * Index of the top list, which is -1 until the constructor's push makes it 0.
     */
    private int depth = -1;

    public FieldScopeStack() {
        push();
    }

    final void addField(Field field) {
        frames.get(depth).add(field);
    }

    final void removeField(Field field) {
        frames.get(depth).remove(field);
    }

    final void push() {
        frames.add(++depth, new ArrayList<Field>());
    }

    final void pop() {
        frames.remove(depth);
        --depth;
    }

    final List<List<Field>> getFrames() {
        return frames;
    }
}
