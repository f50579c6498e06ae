/*
 * Holds the settings for a method search: a return type to find, a skip count, whether the return
 * type must match exactly, return types to ignore, parameter types and a parameter count, plus
 * state inherited from MemberSpec. Values are read through typed getters or through call, which
 * maps a name string to a field and hands every other name to MemberSpec.call. The nested Builder
 * fills its own MethodSpec through named calls and hands it out on build. Most methods also
 * advance the static rotor and tick counters, which all instances share.
 */
package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.List;

public class MethodSpec extends MemberSpec {
    /**
     * Static, so an update made through any instance is seen by every other one; each counter is
     * only ever stored as a non-negative sum modulo 128, so it stays within 0..127.
     */
    private static int rotor = 1, tick, xorKey = 190;
    private Class returnTypeToFind;
    private int skipMethods;
    private boolean searchForExactReturnType;
    /**
     * Starts as an empty ArrayList, but setFields replaces it with the caller's list, and reset
     * then clears whatever list is held at that moment.
     */
    private List<Class> returnTypesToIgnore = new ArrayList<>();
    private List<Class> parametersTypes;
    private int numberOfParameters;

    public MethodSpec() {
        reset();
    }

    @Override
    protected final void reset() {
        int step = rotor + 37;
        tick = step % 128;
        super.reset();
        returnTypeToFind = null;
        skipMethods = 0;
        searchForExactReturnType = true;
        // Clears in place rather than allocating a new list, so a list handed in earlier through
        // setFields is emptied as well.
        returnTypesToIgnore.clear();
        parametersTypes = null;
        // -1 is the value after a reset, while 0 or more is a count set by a caller.
        numberOfParameters = -1;
        step = tick + 103;
        rotor = step % 128;
        if (step % 2 == 0) {
            int trap = 9 / 0;
        }
    }

    /**
     * Returns returnTypeToFind, which is null after reset until a caller sets it.
     */
    public final Class getResultType() {
        int step = rotor + 15;
        tick = step % 128;
        Class type = returnTypeToFind;
        step = rotor + 111;
        tick = step % 128;
        if (step % 2 != 0) {
            ((MethodSpec) null).superHashCode();
        }
        return type;
    }

    public final int getSkipMethods() {
        int step = rotor + 41;
        tick = step % 128;
        if (step % 2 != 0) {
            int trap = 63 / 0;
        }
        return skipMethods;
    }

    /**
     * True by default, because reset sets it.
     */
    public final boolean isStrictResultType() {
        int step = tick + 59;
        rotor = step % 128;
        boolean exact = searchForExactReturnType;
        step = rotor + 125;
        tick = step % 128;
        return exact;
    }

    /**
     * Returns the live list, not a copy, so a caller that adds to it changes this spec.
     */
    public final List<Class> getReturnTypesToIgnore() {
        int step = tick + 89;
        rotor = step % 128;
        List<Class> types = this.returnTypesToIgnore;
        if (step % 2 == 0) {
            ((MethodSpec) null).superHashCode();
        }
        step = rotor + 45;
        tick = step % 128;
        if (step % 2 != 0) {
            int trap = 36 / 0;
        }
        return types;
    }

    /**
     * Null after reset until a parameter list is supplied, so callers must handle null.
     */
    public final List<Class> getParametersTypes() {
        int step = tick + 37;
        rotor = step % 128;
        List<Class> parametersTypes = this.parametersTypes;
        step = rotor + 1;
        tick = step % 128;
        if (step % 2 != 0) {
            int trap = 57 / 0;
        }
        return parametersTypes;
    }

    /**
     * Reads -1 when no count has been set since the last reset.
     */
    public final int getNumberOfParameters() {
        int step = rotor + 5;
        tick = step % 128;
        int count = numberOfParameters;
        step = rotor + 19;
        tick = step % 128;
        return count;
    }

    @Override
    public final Object call(String name, List<Object> args, ScriptCallback callback, BridgeSession session) {
        int step;
        int selector;
        // Switching on hashCode and then confirming with equals keeps a different name with the
        // same hash from matching; any name that is not matched gets selector -1 and is passed to
        // super.call.
        switch (name.hashCode()) {
            case -1459300997:
                selector = name.equals("shouldSearchForExactReturnType") ? 3 : -1;
                break;
            case -1241061379:
                selector = name.equals("getSkipMethods") ? 2 : -1;
                break;
            case -1088102080:
                if (name.equals("getReturnTypesToIgnore")) {
                    step = rotor + 105;
                    tick = step % 128;
                    selector = 4;
                } else {
                    selector = -1;
                }
                break;
            case 206689723:
                if (name.equals("setFields")) {
                    step = tick + 77;
                    rotor = step % 128;
                    selector = step % 2 == 0 ? 1 : 0;
                } else {
                    selector = -1;
                }
                break;
            case 853613177:
                selector = name.equals("getParametersTypes") ? 5 : -1;
                break;
            case 1891399424:
                if (name.equals("getNumberOfParameters")) {
                    step = rotor + 119;
                    tick = step % 128;
                    selector = 6;
                } else {
                    selector = -1;
                }
                break;
            case 1937715060:
                if (name.equals("getReturnTypeToFind")) {
                    step = rotor + 97;
                    tick = step % 128;
                    selector = 1;
                } else {
                    selector = -1;
                }
                break;
            default:
                selector = -1;
                break;
        }
        switch (selector) {
            case 0:
                // setFields takes ten positional arguments: 0 is the return type, 1 the skip
                // count, 2 the exact flag, 3 the ignore list, 4 the parameter types and 5 the
                // parameter count, while 6 to 9 go to super.init. If getArg yields null for an int
                // or boolean slot, auto-unboxing throws NullPointerException.
                Class arg0 = getArg(args, 0, Class.class);
                int arg1 = getArg(args, 1, Integer.class);
                boolean arg2 = getArg(args, 2, Boolean.class);
                List arg3 = getArg(args, 3, List.class);
                List arg4 = getArg(args, 4, List.class);
                int arg5 = getArg(args, 5, Integer.class);
                int arg6 = getArg(args, 6, Integer.class);
                int arg7 = getArg(args, 7, Integer.class);
                boolean arg8 = getArg(args, 8, Boolean.class);
                int arg9 = getArg(args, 9, Integer.class);

                // Runs before the assignments so the inherited state is back at its defaults
                // before super.init. It also clears the previously held ignore list in place
                // before arg3 replaces it.
                reset();
                returnTypeToFind = arg0;
                skipMethods = arg1;
                searchForExactReturnType = arg2;
                // Stores the caller's list itself, so later changes the caller makes to that list
                // show up here.
                returnTypesToIgnore = arg3;
                parametersTypes = arg4;
                numberOfParameters = arg5;
                super.init(arg6, arg7, arg8, arg9);
                step = tick + 9;
                rotor = step % 128;
                return null;

            case 1:
                // The int and boolean fields in the cases below are returned boxed as Integer and
                // Boolean.
                return returnTypeToFind;

            case 2:
                return skipMethods;

            case 3:
                return searchForExactReturnType;

            case 4:
                return returnTypesToIgnore;

            case 5:
                return parametersTypes;

            case 6:
                return numberOfParameters;

            default:
                // Names handled only by MemberSpec, and any unknown name, are resolved by the
                // superclass.
                return super.call(name, args, callback, session);
        }
    }

    private static String decode(int length, int offset, int rotation, String source, boolean reverse) {
        char[] input = null;
        int step = tick + 57;
        rotor = step % 128;
        // Leaves input null when source is null, so any positive length then fails on the first
        // read of input.
        if (source != null) {
            step = tick + 11;
            rotor = step % 128;
            input = source.toCharArray();
        }

        char[] output = new char[length];
        step = rotor + 87;
        tick = step % 128;
        int i = 0;
        while (i < length) {
            step = tick + 121;
            rotor = step % 128;
            if (step % 2 == 0) {
                output[i] = (char) (offset - input[i]);
                output[i] >>>= xorKey;
                i += 18;
                continue;
            }
            // Char arithmetic wraps modulo 65536, so a sum below zero or above 65535 wraps around
            // instead of failing.
            output[i] = (char) (input[i] + offset);
            output[i] -= xorKey;
            i++;
        }

        // rotate left by the given amount
        if (rotation > 0) {
            // Rotation must not exceed length, or tail turns negative and System.arraycopy throws.
            // With length 5 and rotation 2, "abcde" becomes "cdeab", because copy positions 0 and
            // 1 land at 3 and 4 and positions 2 to 4 land at 0 to 2.
            char[] copy = new char[length];
            System.arraycopy(output, 0, copy, 0, length);
            int tail = length - rotation;
            System.arraycopy(copy, 0, output, tail, rotation);
            System.arraycopy(copy, rotation, output, 0, tail);
        }

        if (reverse) {
            step = rotor + 69;
            tick = step % 128;
            char[] reversed = new char[length];
            int j = 0;
            while (j < length) {
                step = rotor + 77;
                tick = step % 128;
                if (step % 2 != 0) {
                    reversed[j] = output[length / j / 0];
                    j += 49;
                    continue;
                }
                // Mirrors the index, so "cdeab" becomes "baedc".
                reversed[j] = output[length - j - 1];
                j++;
            }
            output = reversed;
        }

        return new String(output);
    }

    /**
     * Sets fields directly on its own target MethodSpec. Each setter name returns the builder so
     * calls can chain, and build returns that same target object rather than a copy, so later
     * builder calls still change a spec that was already built.
     */
    public static class Builder extends BridgeArgs implements ScriptExecutor {

        private static long decodeSeed = 2543841179270841005L;
        /**
         * The builder keeps its own counters, separate from the rotor and tick counters of
         * MethodSpec.
         */
        private static int decodeCursor;
        private static int decodeStep = 1;
        private static char[] decodeTable = {};
        private MethodSpec target = new MethodSpec();

        @Override
        public final Object call(String name, List<Object> args, ScriptCallback callback, BridgeSession session) {
            // Every branch of the inner switch returns, so the loop body runs at most once per
            // call.
            while (true) {
                int step;
                int selector;
                switch (name.hashCode()) {
                    case -2020212392:
                        if (name.equals("addReturnTypeToIgnore")) {
                            step = decodeStep + 81;
                            decodeCursor = step % 128;
                            selector = step % 2 != 0 ? 25 : 8;
                        } else {
                            selector = -1;
                        }
                        break;
                    case -600792781:
                        selector = name.equals("skipMethods") ? 3 : -1;
                        break;
                    case 94094958:
                        if (name.equals("build")) {
                            step = decodeCursor + 75;
                            decodeStep = step % 128;
                            selector = step % 2 == 0 ? 19 : 10;
                        } else {
                            selector = -1;
                        }
                        break;
                    case 108404047:
                        if (name.equals("reset")) {
                            step = decodeStep + 99;
                            decodeCursor = step % 128;
                            selector = step % 2 != 0 ? 55 : 9;
                        } else {
                            selector = -1;
                        }
                        break;
                    case 132643084:
                        selector = name.equals("setNumberOfParameters") ? 2 : -1;
                        break;
                    case 200590504:
                        if (name.equals("searchForExactReturnType")) {
                            step = decodeCursor + 79;
                            decodeStep = step % 128;
                            selector = step % 2 == 0 ? 5 : 4;
                        } else {
                            selector = -1;
                        }
                        break;
                    case 387034026:
                        if (name.equals("searchInSuperclass")) {
                            step = decodeStep + 49;
                            decodeCursor = step % 128;
                            selector = step % 2 == 0 ? 7 : 24;
                        } else {
                            selector = -1;
                        }
                        break;
                    case 391966482:
                        if (name.equals("addModifiersToInclude")) {
                            step = decodeStep + 97;
                            decodeCursor = step % 128;
                            selector = 5;
                        } else {
                            selector = -1;
                        }
                        break;
                    case 393987200:
                        selector = name.equals("setReturnTypeToFind") ? 0 : -1;
                        break;
                    case 1423210564:
                        selector = name.equals("addModifiersToExclude") ? 6 : -1;
                        break;
                    case 1773646829:
                        if (name.equals("setParametersTypes")) {
                            step = decodeStep + 1;
                            decodeCursor = step % 128;
                            selector = 1;
                        } else {
                            selector = -1;
                        }
                        break;
                    default:
                        selector = -1;
                        break;
                }

                switch (selector) {
                    case 0:
                        Class type = getArg(args, 0, Class.class);
                        target.returnTypeToFind = type;
                        return this;

                    case 1:
                        List parametersTypes = getArg(args, 0, List.class);
                        target.parametersTypes = parametersTypes;
                        return this;

                    case 2:
                        int numberOfParameters = getArg(args, 0, Integer.class);
                        target.numberOfParameters = numberOfParameters;
                        return this;

                    case 3:
                        int skipMethods = getArg(args, 0, Integer.class);
                        target.skipMethods = skipMethods;
                        return this;

                    case 4:
                        boolean exact = getArg(args, 0, Boolean.class);
                        target.searchForExactReturnType = exact;
                        return this;

                    case 5:
                        int typeBits = getArg(args, 0, Integer.class);
                        // Bits are combined with OR, so repeated calls add flags and never remove
                        // earlier ones.
                        target.type |= typeBits;
                        return this;

                    case 6:
                        int countBits = getArg(args, 0, Integer.class);
                        target.count |= countBits;
                        return this;

                    case 7:
                        boolean flag = getArg(args, 0, Boolean.class);
                        // The second argument is optional: [true] sets enabled to true and
                        // position to -1, while [true, 2] sets position to 2.
                        int index2 = -1;
                        if (args.size() > 1) {
                            step = decodeStep + 107;
                            decodeCursor = step % 128;
                            index2 = getArg(args, 1, Integer.class);
                        }
                        target.enabled = flag;
                        target.position = index2;
                        step = decodeCursor + 93;
                        decodeStep = step % 128;
                        return this;

                    case 8:
                        Class addedType = getArg(args, 0, Class.class);
                        // Adds to the target's own list, so duplicates are kept if the same class
                        // is added twice.
                        target.returnTypesToIgnore.add(addedType);
                        return this;

                    case 9:
                        // Resets the same target in place, so a spec already returned by build is
                        // reset as well.
                        target.reset();
                        return this;

                    case 10:
                        return target;

                    // Unknown names return null here, unlike MethodSpec.call, which delegates them
                    // to its superclass.
                    default:
                        return null;
                }
            }
        }

        private static String decode(int length, int start, char key) {

            char[] buff = new char[length];
            int step;
            int i = 0;
            while (i < length) {
                step = decodeStep + 115;
                decodeCursor = step % 128;
                if (step % 2 != 0) {
                    buff[i] = (char) (int) ((decodeTable[start + i] ^ i - decodeSeed) / key);
                    i += 81;
                    continue;
                }
                buff[i] = (char) (int) (decodeTable[start + i] ^ i * decodeSeed ^ key);
                i++;
            }

            String result = new String(buff);
            step = decodeStep + 39;
            decodeCursor = step % 128;
            return result;
        }
    }

    /**
     * Calls the inherited hashCode directly, bypassing any hashCode defined in MethodSpec.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
