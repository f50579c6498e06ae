package com.dralatec.traceback.ads;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Wraps a target object with exactly one of a reflected field, a map or a collection. Which one is
 * set depends on the constructor used, and the other two stay null.
 */
public final class FieldRef<T> extends BridgeArgs implements ScriptExecutor, PendingResult<T> {

    private static short[] shortTable;

    private static byte[] byteTable = new byte[] { 30, -25, -27,
                                                   -27, 12, -31, 16, -36, 37,
                                                   39, 39, -50, 35, -34, 48,
                                                   -49, 52, -21, 27, -62, 50,
                                                   -51, 54, -23, 24, -59, 52,
                                                   -105, 110, -99, 121, -106,
                                                   -111, 104, -107, 68,
                                                   -72, 98, 38, -33, 44,
                                                   -56, 39, 32, -39, 36, -11,
                                                   22, -42, 39, 83, 72,
                                                   -122, 86, -82, -75, 120,
                                                   -82, 95, 75, 68, -66,
                                                   92, 92, -111, 66, -77, 0,
                                                   0, 0, 0, 0, 0, 0, 0, 0 };

    private static int keyA = -453122420;

    private static int offsetA = 121;

    private static int keyB = -2007117765;

    private Field field;

    private Object target;

    private Map map;

    private Collection collection;

    private PendingResult delegate;

    FieldRef(Field field, Object target, PendingResult delegate) {
        this.field = field;
        this.target = target;
        this.delegate = delegate;
    }

    /**
     * No field is set here, so setValue does nothing and getValue returns the target itself.
     */
    FieldRef(Map map, Object target, PendingResult delegate) {
        this.map = map;
        this.target = target;
        this.delegate = delegate;
    }

    /**
     * No field is set here, so setValue does nothing and getValue returns the target itself.
     */
    FieldRef(Collection collection, Object target, PendingResult delegate) {
        this.collection = collection;
        this.target = target;
        this.delegate = delegate;
    }

    @Override
    public final T getValue() {
        // Any failure of Field.get, such as no access or a target of the wrong type, is turned
        // into a null result.
        if (field != null) {
            try {
                return (T)field.get(target);
            } catch (Exception e) {
                return null;
            }
        } else if (map == null) {
            // Null only when none of field, map and collection is set; with a map or a collection
            // the target is returned.
            if (collection == null) {
                return null;
            }
        }
        return (T)target;
    }

    @Override
    public final void setValue(T value) {
        // Without a field nothing is written. A failed Field.set is swallowed, so the caller
        // cannot tell that the value was not stored.
        if (field != null) {
            try {
                field.set(target, value);
            } catch (Exception e) {
                return;
            }
        }
    }

    @Override
    public final Field getField() {
        return field;
    }

    /*
     * Decodes an encoded string from the byte table: each character is the
     * previous one plus the masked table entry, read backwards.
     */
    private static String decodeString(short step, int length, byte mask, int position, int seed) {
        StringBuilder sb = new StringBuilder();

        int count = length + offsetA;
        boolean lengthFromTable = count == -1;
        if (lengthFromTable) {
            if (byteTable != null) {
                count = (byte) (byteTable[keyB + position] + offsetA);
            } else {
                count = (short) (shortTable[keyB + position] + offsetA);
            }
        }
        if (count > 0) {
            int index = position + count - 2 + keyB + (lengthFromTable ? 1 : 0);
            char c = (char) (seed + keyA);
            sb.append(c);
            for (int i = 1; i < count; i++) {
                short delta;
                if (byteTable != null) {
                    delta = (byte) (byteTable[index] + step);
                } else {
                    delta = (short) (shortTable[index] + step);
                }
                index--;
                c += delta ^ mask;
                sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public final Object call(String key,
                             List<Object> args,
                             ScriptCallback callback,
                             BridgeSession session) {
        // The hash only narrows the choice; each case still compares the whole key. A key that
        // merely shares a hash falls through to the null at the end.
        switch (key.hashCode()) {
            case 1967798203:
                if (key.equals(decodeString((short) 0, -113, (byte) -18, 2007117765, 453122523).intern())) {
                    return getValue();
                }
                break;
            case 1406685743:
                if (key.equals(decodeString((short) 0, -113, (byte) 44, 2007117772, 453122535).intern())) {
                    // Writes the first argument into the field. Without a field, or if the write
                    // fails, nothing changes and null is still returned.
                    Object arg = getArg(args, 0, Object.class);
                    if (field != null) {
                        try {
                            field.set(target, arg);
                        } catch (Exception e) {
                            // ignored
                        }
                    }
                    return null;
                }
                break;
            case 1953253188:
                if (key.equals(decodeString((short) 0, -113, (byte) -54, 2007117785, 453122523).intern())) {
                    return field;
                }
                break;
            case 2058833392:
                if (key.equals(decodeString((short) 0, -114, (byte) -56, 2007117779, 453122525).intern())) {
                    // Returns a Boolean telling whether this reference wraps a field.
                    return field != null;
                }
                break;
            case 700591008:
                if (key.equals(decodeString((short) 0, -112, (byte) 77, 2007117824, 453122523).intern())) {
                    return delegate;
                }
                break;
            case -2039060844:
                if (key.equals(decodeString((short) 0, -108, (byte) -39, 2007117803, 453122523).intern())) {
                    return collection;
                }
                break;
            case 429960040:
                if (key.equals(decodeString((short) 0, -109, (byte) 104, 2007117792, 453122525).intern())) {
                    // Returns a Boolean telling whether this reference wraps a collection.
                    return collection != null;
                }
                break;
            case -1249356250:
                if (key.equals(decodeString((short) 0, -115, (byte) -95, 2007117819, 453122523).intern())) {
                    return map;
                }
                break;
            case 100472786:
                if (key.equals(decodeString((short) 0, -116, (byte) 92, 2007117815, 453122525).intern())) {
                    // Returns a Boolean telling whether this reference wraps a map.
                    return map != null;
                }
                break;
            default:
                break;
        }

        // Unknown keys end here. No branch reads the callback or the session.
        return null;
    }
}
