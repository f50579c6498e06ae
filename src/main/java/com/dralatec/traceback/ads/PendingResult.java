/*
 * Holds a mutable value of type T paired with a reflected Field.
 */
package com.dralatec.traceback.ads;

import java.lang.reflect.Field;

public interface PendingResult<T> {

    void setValue(T value);

    T getValue();

    Field getField();
}
