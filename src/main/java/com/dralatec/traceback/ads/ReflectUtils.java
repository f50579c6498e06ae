/*
 * Finds classes, constructors and methods through reflection so callers can invoke them with a
 * list of argument objects instead of exact signatures. findMethod builds a MethodKey from the
 * target and the runtime classes of the arguments and checks the shared methods cache. On a miss
 * it scans public methods through scanMethods, where paramsMatch and isAssignable let boxed
 * numbers fill wider primitive parameters, and stores any hit back in the cache.
 * newMatchingInstance applies the same matching to constructors, while newInstance and
 * getMethodExact need exact parameter types. The other helpers join reflected arrays, filter
 * classes by name prefix, and build strings from static tables that initTables fills during class
 * initialization.
 */
package com.dralatec.traceback.ads;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Apart from superHashCode, all state and members are static, so the method cache and the counters
 * are shared by every caller in the class loader.
 */
public class ReflectUtils {

    /**
     * Key of the method cache: the looked-up type, the method name and the argument classes.
     */
    static final class MethodKey {

        /**
         * A Class argument becomes the key type as it is, and an instance is reduced to its
         * runtime class; a null objectOrType throws NullPointerException from getClass.
         */
        public MethodKey(Object objectOrType, String methodName, List<Class<?>> types) {
            if (objectOrType instanceof Class) {
                type = (Class<?>) objectOrType;
            } else {
                type = objectOrType.getClass();
            }

            name = methodName;
            // The list is stored as given, so a caller must not change it after the key has gone
            // into the cache.
            paramTypes = types;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            MethodKey methodKey = (MethodKey) o;

            if (!type.equals(methodKey.type)) {
                int bn = keyPhaseSeed + 11;
                keyPhase = bn % 128;
                return bn % 2 == 0;
            }
            // When the types are equal, a different name gives false; an equal name defers to
            // List.equals, which compares the parameter classes element by element in order.
            if (name.equals(methodKey.name)) {
                boolean equals = paramTypes.equals(methodKey.paramTypes);
                int bn2 = keyPhaseSeed + 69;
                keyPhase = bn2 % 128;
                boolean nn = bn2 % 2 == 0;
                return equals;
            }
            int bn3 = keyPhase + 41;
            keyPhaseSeed = bn3 % 128;
            boolean nn2 = bn3 % 2 == 0;
            return false;
        }

        @Override
        public final int hashCode() {
            int bn = keyPhase + 57;
            keyPhaseSeed = bn % 128;
            boolean nn = bn % 2 == 0;
            // Built from the same three fields that equals compares, using the usual multiplier of
            // 31; for example, type String, name "trim" and an empty list give
            // 31*(31*h(String)+h("trim"))+1, since an empty list hashes to 1.
            int result = type.hashCode();
            result = 31 * result + name.hashCode();
            result = 31 * result + paramTypes.hashCode();
            int bn2 = keyPhaseSeed + 27;
            keyPhase = bn2 % 128;
            if (bn2 % 2 == 0) {
                int ratio = 59 / 0;
            }
            return result;
        }

        @Override
        public final String toString() {
            // Printed in findMethod's error log when a cached method no longer accepts the
            // arguments.
            String s = new StringBuilder("MethodKey{").append("type=").append(type).append(", name='").append(name).append('\'')
                    .append(", paramTypes=").append(paramTypes).append('}').toString();
            int bn = keyPhaseSeed + 87;
            keyPhase = bn % 128;
            boolean nn = bn % 2 == 0;
            return s;
        }

        /**
         * Class the method is looked up on; for an instance argument this is its runtime class,
         * not a declared type.
         */
        private Class<?> type;
        private String name;
        /**
         * Argument classes from toClasses, with Object in place of each null argument.
         */
        private List<Class<?>> paramTypes;

        /**
         * Lookup table and divisor for decodeText; charKey is the divisor that IntMath uses to
         * split each character into two parts.
         */
        private static char[] charTable;
        private static char charKey;
        // Counters that drive the opaque branch toggles of this class.
        private static int keyPhaseSeed = 0;
        private static int keyPhase = 1;

        static {
            charTable = new char[] {};
            charKey = 6;
        }

        /**
         * Rebuilds a string of length i from str, taking two characters at a time, so str must
         * hold at least i characters. A pair of identical characters is copied with b2 subtracted
         * from each. Otherwise each character is split by charKey into a quotient and a remainder,
         * and both are mapped through charTable. The mapping depends on whether the remainders
         * match, the quotients match, or neither. With an odd length, the last character is
         * handled first by subtracting b2.
         */
        private static String decodeText(int i, String str, byte b2) {
            char[] sArray = str == null ? null : str.toCharArray();
            char[] sArray2 = charTable;
            char c = charKey;
            char[] cArray = new char[i];
            if (i % 2 != 0) {
                int bn = keyPhase + 121;
                keyPhaseSeed = bn % 128;
                boolean nn = bn % 2 == 0;
                i--;
                cArray[i] = (char) (sArray[i] - b2);
            }
            if (i > 1) {
                int bn = keyPhaseSeed + 7;
                keyPhase = bn % 128;
                boolean nn = bn % 2 == 0;
                for (int i1 = 0; i1 < i; i1 += 2) {
                    if (sArray[i1] == sArray[i1 + 1]) {
                        cArray[i1] = (char) (sArray[i1] - b2);
                        cArray[i1 + 1] = (char) (sArray[i1 + 1] - b2);
                    } else {
                        int iDiv = IntMath.divide(sArray[i1], c);
                        int iMod = IntMath.modulo(sArray[i1], c);
                        int iDiv2 = IntMath.divide(sArray[i1 + 1], c);
                        int iMod2 = IntMath.modulo(sArray[i1 + 1], c);
                        // Equal remainders: both quotients pass through wrapAround before
                        // multiplyAdd rebuilds each table index.
                        if (iMod == iMod2) {
                            int bn3 = keyPhase + 119;
                            keyPhaseSeed = bn3 % 128;
                            boolean nn2 = bn3 % 2 == 0;
                            iDiv = IntMath.wrapAround(iDiv, c);
                            iDiv2 = IntMath.wrapAround(iDiv2, c);
                            int iMultiplyAdd = IntMath.multiplyAdd(iDiv, iMod, c);
                            int iMultiplyAdd2 = IntMath.multiplyAdd(iDiv2, iMod2, c);
                            cArray[i1] = sArray2[iMultiplyAdd];
                            cArray[i1 + 1] = sArray2[iMultiplyAdd2];
                        } else if (iDiv == iDiv2) {
                            int bn4 = keyPhase + 69;
                            keyPhaseSeed = bn4 % 128;
                            boolean nn3 = bn4 % 2 == 0;
                            iMod = IntMath.wrapAround(iMod, c);
                            iMod2 = IntMath.wrapAround(iMod2, c);
                            cArray[i1] = sArray2[IntMath.multiplyAdd(iDiv, iMod, c)];
                            cArray[i1 + 1] = sArray2[IntMath.multiplyAdd(iDiv2, iMod2, c)];
                        } else {
                            cArray[i1] = sArray2[IntMath.multiplyAdd(iDiv, iMod2, c)];
                            cArray[i1 + 1] = sArray2[IntMath.multiplyAdd(iDiv2, iMod, c)];
                        }
                    }
                }
            }
            return new String(cArray);
        }
    }

    /**
     * Data read by decodeString, which uses byteTable whenever it is non-null and shortTable
     * otherwise.
     */
    private static short[] shortTable;
    private static byte[] byteTable;
    /**
     * Added to decodeString's offset argument to get the length, and to a table entry when the
     * length is read from a table.
     */
    private static int lengthOffset;
    /**
     * Base index into whichever table decodeString reads.
     */
    private static int indexBase;
    /**
     * Resolved methods shared by all threads; ConcurrentHashMap lets findMethod get and put
     * without external locking.
     */
    private static Map<MethodKey, Method> methods;
    // Counters that drive the opaque branch toggles.
    private static int phase;
    private static int phaseSeed = 1;
    /**
     * Added to the first character code that decodeString emits.
     */
    private static int charOffset;

    static {
        // The tables are filled before the cache is created, and decodeString relies on them being
        // set.
        initTables();
        methods = new ConcurrentHashMap<MethodKey, Method>();
        int bn2 = phaseSeed + 59;
        phase = bn2 % 128;
        boolean nn2 = bn2 % 2 == 0;
        if (!nn2) {
            ((ReflectUtils) null).superHashCode();
        }
    }

    /**
     * Class.forName also runs the class's static initializers. Any Throwable, including
     * ExceptionInInitializerError or LinkageError, is caught, logged with its cause when log is
     * true, and turned into a null return.
     */
    public static Class loadClass(String name, boolean log) {
        int bn2 = phase + 37;
        phaseSeed = bn2 % 128;
        boolean nn = bn2 % 2 == 0;
        try {
            if (nn) {
                Class aClass = Class.forName(name);
                int length = ((Object[]) null).length;
                return aClass;
            }
            return Class.forName(name);
        } catch (Throwable e) {
            if (log) {
                Logger.logError("ReflectionUtils",
                        new StringBuilder().append("Class ").append(name)
                        .append(" not found").toString(),
                        e);
            }
            int bn4 = phase + 107;
            phaseSeed = bn4 % 128;
            boolean b = bn4 % 2 == 0;
            return null;
        }
    }

    /**
     * Needs the exact public constructor for paramTypes, because getConstructor does not widen or
     * unbox, so NoSuchMethodException reaches the caller when none exists. inParams must line up
     * with paramTypes in count and order; a mismatch surfaces as IllegalArgumentException from
     * newInstance.
     */
    public static Object newInstance(Class<?> cls, List<Object> inParams, Class<?>... paramTypes)
            throws Exception {
        int bn = phase + 83;
        phaseSeed = bn % 128;
        boolean b = bn % 2 == 0;
        Constructor<?> constructor = cls.getConstructor(paramTypes);
        Object[] paramObjects = inParams.toArray();
        Object o;
        if (b) {
            o = constructor.newInstance(paramObjects);
            int ratio = 79 / 0;
        } else {
            o = constructor.newInstance(paramObjects);
        }
        int bn4 = phaseSeed + 107;
        phase = bn4 % 128;
        if (bn4 % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        return o;
    }

    public static Object newMatchingInstance(Class<?> cls, List<Object> inParams)
            throws Exception {
        /*
        01: Find constructors that have the same parameter count as inParams
        02: For each constructor, check if the params match
        03: Without a matching constructor the instantiation fails with a NullPointerException
         */

        Constructor[] constructors = cls.getConstructors();
        // Stays null unless a constructor passes both the arity check and the type check. The
        // first such constructor in getConstructors order wins, and the platform does not specify
        // that order, so two overloads that both accept the arguments may resolve either way.
        Constructor mostMatchingConstructor = null;

        for (Constructor<?> constructor : constructors) {
            int bn = phase + 117;
            phaseSeed = bn % 128;
            if (bn % 2 == 0) {
                int cz1 = constructor.getParameterTypes().length;
                int size = inParams.size();
                ((ReflectUtils) null).superHashCode();
                if (cz1 != size) {
                    continue;
                }
            } else if (constructor.getParameterTypes().length != inParams.size()) {
                continue;
            }
            // paramsMatch applies the boxed-to-primitive widening rules, so an Integer argument
            // can select a constructor that takes long.
            if (!paramsMatch(constructor.getParameterTypes(), inParams)) {
                continue;
            }

            int bn2 = phase + 75;
            phaseSeed = bn2 % 128;
            boolean nn = bn2 % 2 != 0;
            mostMatchingConstructor = constructor;
            break;
        }

        // toArray keeps list order, which is the order paramsMatch checked against the
        // constructor's parameters.
        return mostMatchingConstructor.newInstance(inParams.toArray());
    }

    /**
     * Example: findMethod(Math.class, "max", [3L, 5]) keys on (Math, "max", [Long, Integer]). On a
     * miss, static max(long,long), max(float,float) and max(double,double) all accept these
     * arguments under isAssignable, so the overload returned depends on getMethods order. It is
     * then cached for later calls.
     */
    public static Method findMethod(Object objectOrType, String methodName, List<Object> inParams) {
        /*
        01: Check if method exists in cache (with exactly the same class types)
        02: Try to find according to objectOrType type (static method if Class)
        03: Make sure param object classes are lenient
        04: and assignable from function signature parameter types
         */

        MethodKey methodKey = new MethodKey(objectOrType, methodName, toClasses(inParams));
        // A hit is checked again with paramsMatch, because the key records only argument classes.
        // A mismatch is logged and the lookup falls through to a fresh scan, whose result replaces
        // the cache entry.
        Method method = methods.get(methodKey);
        if (method != null) {
            if (paramsMatch(method.getParameterTypes(), inParams)) {
                int bn3 = phaseSeed + 123;
                phase = bn3 % 128;
                if (bn3 % 2 != 0) {
                    int ratio = 28 / 0;
                }
                return method;
            }
            Logger.logError("ReflectionUtils",
                    new StringBuilder().append("Error in cached method for: ")
                    .append(methodKey).toString(), null);
        }

        if (objectOrType instanceof Class) {
            int bn5 = phase + 53;
            phaseSeed = bn5 % 128;
            boolean nn3 = bn5 % 2 == 0;
            method = scanMethods((Class<?>) objectOrType, methodName, inParams, true);
            if (method == null) {
                // When the target Class has no matching static method, the methods of
                // java.lang.Class itself, such as getName, are searched, since
                // Class.class.getClass() is Class.class.
                method = findVirtualMethod(Class.class, methodName, inParams);
            }
        } else {
            method = findVirtualMethod(objectOrType, methodName, inParams);
            int bn7 = phase + 27;
            phaseSeed = bn7 % 128;
            boolean nn4 = bn7 % 2 == 0;
        }

        // Only successful lookups are cached, so a name that never resolves is scanned again on
        // every call.
        if (method != null) {
            int bn8 = phaseSeed + 51;
            phase = bn8 % 128;
            methods.put(methodKey, method);
            if (bn8 % 2 != 0) {
                ((ReflectUtils) null).superHashCode();
            }
        }

        return method;

    }

    /**
     * Maps each argument to its runtime class and each null to Object; for example, [5, null, "a"]
     * becomes [Integer, Object, String]. Because of this, calls that differ only in the intended
     * type of a null argument share one key.
     */
    private static List<Class<?>> toClasses(List<Object> objects) {
        List<Class<?>> retval = new ArrayList<Class<?>>();
        for (Object object : objects) {
            int bn;
            if (object != null) {
                retval.add(object.getClass());
                bn = phaseSeed + 117;
                phase = bn % 128;
            } else {
                retval.add(Object.class);
                bn = phase + 49;
                phaseSeed = bn % 128;
            }
            boolean b = bn % 2 == 0;
        }

        return retval;
    }

    /**
     * Scans the public methods of objectOrType's runtime class; for the Class.class argument from
     * findMethod, that runtime class is Class itself.
     */
    private static Method findVirtualMethod(Object objectOrType, String methodName,
            List<Object> inParams) {
        int bn = phaseSeed + 81;
        phase = bn % 128;
        boolean nn = bn % 2 != 0;
        return scanMethods(objectOrType.getClass(), methodName, inParams, nn);
    }

    private static Method scanMethods(Class<?> cls, String methodName, List<Object> inParams,
            boolean isStatic) {
        /*
        01: Iterate over available methods
        02: Check that the method is static when we're looking
        03: for static and virtual when we're looking for virtual
         */

        Method[] methods = cls.getMethods();
        // getMethods includes inherited public methods in no guaranteed order, and the first entry
        // that passes every check is returned.
        int l2 = methods.length;
        int bn2 = phase + 83;
        phaseSeed = bn2 % 128;
        boolean nn3 = bn2 % 2 == 0;
        for (int i = 0; i < l2; i++) {
            Method method = methods[i];
            // The cheap name, arity and modifier checks run before paramsMatch, and the arity
            // check ensures paramsMatch never indexes past the end of inParams.
            if (method.getName().equals(methodName)
                    && method.getParameterTypes().length == inParams.size()
                    && Modifier.isStatic(method.getModifiers()) == isStatic) {
                int bn = phase + 117;
                phaseSeed = bn % 128;
                if (bn % 2 == 0) {
                    boolean matches = paramsMatch(method.getParameterTypes(), inParams);
                    int ratio = 47 / 0;
                    if (!matches) {
                        continue;
                    }
                } else if (!paramsMatch(method.getParameterTypes(), inParams)) {
                    continue;
                }

                int bn3 = phaseSeed + 69;
                phase = bn3 % 128;
                if (bn3 % 2 != 0) {
                    Object obj = null;
                    obj.hashCode();
                }

                return method;
            }
        }

        return null;
    }

    /**
     * Checks each parameter against the argument at the same index. Callers must supply at least
     * methodTypes.length arguments or get IndexOutOfBoundsException, and a method with no
     * parameters matches any list, so the arity check is the caller's job.
     */
    private static boolean paramsMatch(Class<?>[] methodTypes, List<Object> inParams) {
        for (int i = 0; i < methodTypes.length; i++) {
            int bn = phaseSeed + 17;
            phase = bn % 128;
            Object obj = inParams.get(i);
            if (bn % 2 != 0) {
                ((ReflectUtils) null).superHashCode();
            }
            // Null is accepted only for reference parameters:
            // Object.class.isAssignableFrom(String.class) is true but is false for int.class, so a
            // null argument cannot fill a primitive parameter.
            if (obj == null) {
                if (!Object.class.isAssignableFrom(methodTypes[i])) {
                    return false;
                }
            } else if (!isAssignable(methodTypes[i], obj)) {
                return false;
            }
            int bn2 = phase + 41;
            phaseSeed = bn2 % 128;
            boolean b = bn2 % 2 == 0;
        }
        return true;
    }

    /**
     * Widens a boxed argument to a primitive parameter. byte takes Byte; short takes Short or
     * Byte; int adds Integer; long adds Long. float takes Float, Long, Integer, Short or Byte, and
     * double takes Double, Float and those four; boolean takes only Boolean. Character fits no
     * primitive, and narrowing such as Long to int fails. Any other case falls back to ordinary
     * reference assignability.
     */
    private static boolean isAssignable(Class<?> methodType, Object inParam) {
        Class<?> paramType = inParam.getClass();
        // methodType.isAssignableFrom(Byte.TYPE) holds only when methodType is byte itself, and
        // paramType is the argument's exact runtime class, so each test pairs one primitive with
        // one wrapper.
        if (methodType.isAssignableFrom(Byte.TYPE) && paramType.isAssignableFrom(Byte.class)) {
            return true;
        }
        if (methodType.isAssignableFrom(Short.TYPE)) {
            int bn = phase + 17;
            phaseSeed = bn % 128;
            boolean nn = bn % 2 != 0;
            if (paramType.isAssignableFrom(Short.class)) {
                return true;
            }
        }
        if (methodType.isAssignableFrom(Short.TYPE) && paramType.isAssignableFrom(Byte.class)) {
            return true;
        }
        if (methodType.isAssignableFrom(Integer.TYPE)) {
            int bn = phaseSeed + 65;
            phase = bn % 128;
            boolean nn = bn % 2 != 0;
            if (paramType.isAssignableFrom(Integer.class)) {
                return true;
            }
        }
        if (methodType.isAssignableFrom(Integer.TYPE)) {
            int bn = phase + 21;
            phaseSeed = bn % 128;
            boolean nn = bn % 2 != 0;
            if (paramType.isAssignableFrom(Short.class)) {
                return true;
            }
        }
        // Example: a long parameter with an Integer argument of 7 matches through the pair of
        // Long.TYPE and Integer.class.
        if ((methodType.isAssignableFrom(Integer.TYPE) && paramType.isAssignableFrom(Byte.class))
                || (methodType.isAssignableFrom(Long.TYPE) && paramType.isAssignableFrom(Long.class))
                || (methodType.isAssignableFrom(Long.TYPE) && paramType.isAssignableFrom(Integer.class))
                || (methodType.isAssignableFrom(Long.TYPE) && paramType.isAssignableFrom(Short.class))) {
            return true;
        }
        if (methodType.isAssignableFrom(Long.TYPE)) {
            int bn = phase + 41;
            phaseSeed = bn % 128;
            if (bn % 2 == 0) {
                int ratio = 32 / 0;
            }
            if (paramType.isAssignableFrom(Byte.class)) {
                return true;
            }
        }
        if ((methodType.isAssignableFrom(Float.TYPE) && paramType.isAssignableFrom(Float.class))
                || (methodType.isAssignableFrom(Float.TYPE) && paramType.isAssignableFrom(Long.class))
                || (methodType.isAssignableFrom(Float.TYPE) && paramType.isAssignableFrom(Integer.class))
                || (methodType.isAssignableFrom(Float.TYPE) && paramType.isAssignableFrom(Short.class))
                || (methodType.isAssignableFrom(Float.TYPE) && paramType.isAssignableFrom(Byte.class))
                || (methodType.isAssignableFrom(Double.TYPE) && paramType.isAssignableFrom(Double.class))) {
            return true;
        }
        if (methodType.isAssignableFrom(Double.TYPE)) {
            int bn2 = phase + 105;
            phaseSeed = bn2 % 128;
            if (bn2 % 2 == 0) {
                int ratio = 68 / 0;
            }
            if (paramType.isAssignableFrom(Float.class)) {
                return true;
            }
        }
        if ((methodType.isAssignableFrom(Double.TYPE) && paramType.isAssignableFrom(Long.class))
                || (methodType.isAssignableFrom(Double.TYPE) && paramType.isAssignableFrom(Integer.class))
                || (methodType.isAssignableFrom(Double.TYPE) && paramType.isAssignableFrom(Short.class))
                || (methodType.isAssignableFrom(Double.TYPE) && paramType.isAssignableFrom(Byte.class))
                || (methodType.isAssignableFrom(Boolean.TYPE) && paramType.isAssignableFrom(Boolean.class))) {
            return true;
        }
        if (methodType != null) {
            int bn3 = phaseSeed + 53;
            phase = bn3 % 128;
            // For reference parameters, a String argument matches CharSequence or Object, and a
            // boxed Integer still matches a parameter typed Number or Integer.
            boolean bool = methodType.isAssignableFrom(paramType);
            if (bn3 % 2 != 0) {
                int ratio = 57 / 0;
            }
            return bool;
        }

        return false;
    }

    /**
     * Looks up a public method by exact parameter classes, so no widening or unboxing applies; an
     * int parameter needs int.class, not Integer.class. A missing method is logged along with the
     * target and returns null instead of throwing.
     */
    public static Method getMethodExact(Object object, String methodName, List<Class> classes) {
        int bn4 = phaseSeed + 113;
        phase = bn4 % 128;
        boolean b1 = bn4 % 2 != 0;
        Class[] sArr2 = new Class[classes.size()];
        int i2 = b1 ? 1 : 0;
        try {
            for (; i2 < classes.size(); i2++) {
                int bn6 = phase + 41;
                phaseSeed = bn6 % 128;
                boolean b2 = bn6 % 2 == 0;
                sArr2[i2] = classes.get(i2);
            }

            // An instance is searched on its runtime class; a Class target is searched on itself
            // first and then among the public methods of java.lang.Class.
            if (!(object instanceof Class)) {
                return object.getClass().getMethod(methodName, sArr2);
            }
            int bn5 = phaseSeed + 11;
            phase = bn5 % 128;
            boolean b3 = bn5 % 2 == 0;
            Method method;
            try {
                method = ((Class) object).getMethod(methodName, sArr2);
            } catch (NoSuchMethodException e1) {
                // A NoSuchMethodException from this fallback reaches the outer handler, which logs
                // it and returns null.
                return Class.class.getMethod(methodName, sArr2);
            }
            int bn7 = phase + 75;
            phaseSeed = bn7 % 128;
            boolean b4 = bn7 % 2 == 0;
            return method;
        } catch (NoSuchMethodException e) {
            Logger.logError("ReflectionUtils",
                    new StringBuilder().append("No '")
                    .append(methodName)
                    .append("' method found in: ")
                    .append(object).toString(), e);
            return null;
        }
    }

    public static Field[] concatFields(Field[] a, Field[] b) {
        Field[] retval;
        int bn = phase + 57;
        phaseSeed = bn % 128;
        boolean flag = bn % 2 == 0;
        if (!flag) {
            // The result has a.length + b.length slots with a's fields first; for example, lengths
            // 2 and 3 give 5 entries, with b's fields at indexes 2 to 4.
            retval = new Field[a.length + b.length];
            System.arraycopy(a, 0, retval, 0, a.length);
            System.arraycopy(b, 0, retval, a.length, b.length);
        } else {
            int aLen = a.length;
            int bLen = b.length;
            retval = new Field[aLen / bLen];
            int int1 = 1;
            System.arraycopy(a, int1, retval, 0, aLen);
            System.arraycopy(b, int1, retval, aLen, bLen);
        }

        return retval;
    }

    public static Method[] concatMethods(Method[] a, Method[] b) {
        int bn = phaseSeed + 125;
        phase = bn % 128;
        boolean b1 = bn % 2 != 0;

        Method[] retval;
        if (b1) {
            int aLen = a.length;
            int bLen = b.length;
            retval = new Method[aLen >> bLen];
            System.arraycopy(a, 0, retval, 1, aLen);
            System.arraycopy(b, 1, retval, aLen, bLen);
        } else {
            int aLen = a.length;
            int bLen = b.length;
            // Same layout as concatFields: a's methods fill the front and b's follow from index
            // a.length.
            retval = new Method[aLen + bLen];
            System.arraycopy(a, 0, retval, 0, a.length);
            System.arraycopy(b, 0, retval, a.length, b.length);
        }

        int bn3 = phase + 67;
        phaseSeed = bn3 % 128;
        if (bn3 % 2 == 0) {
            ((ReflectUtils) null).superHashCode();
        }

        return retval;
    }

    /**
     * A null prefix list or an empty one admits every class. An empty prefix string matches
     * classes with no Package object or an unnamed package. Other prefixes use startsWith on the
     * fully qualified name, so "com.foo" also admits "com.foobar.X".
     */
    public static boolean isAllowedPackage(Class<?> clsFindClass, List<String> allowedPrefixes) {
        /*
        1. Allow the class if its name starts with any of the allowed prefixes
           (an empty prefix allows classes without a package name).
        2. Otherwise allow it only if it shares this class's package,
           unless this class's name starts with the encoded prefix.
        */

        int bn = phaseSeed + 37;
        phase = bn % 128;
        if (bn % 2 != 0) {
            int ratio = 11 / 0;
        }
        if (clsFindClass == null) {
            return false;
        }

        int bn2 = phase + 87;
        phaseSeed = bn2 % 128;
        boolean b2 = bn2 % 2 == 0;

        if (allowedPrefixes == null || allowedPrefixes.isEmpty()) {
            return true;
        }

        for (String allowedPrefix : allowedPrefixes) {
            int b3 = phase + 59;
            phaseSeed = b3 % 128;
            if (b3 % 2 == 0) {
                ((ReflectUtils) null).superHashCode();
            }
            if (allowedPrefix.equals("")) {
                int bn5 = phase + 55;
                phaseSeed = bn5 % 128;
                boolean b6 = bn5 % 2 != 0;
                if (clsFindClass.getPackage() == null) {
                    return true;
                }
                int bn6 = phaseSeed + 51;
                phase = bn6 % 128;
                boolean b7 = bn6 % 2 != 0;
                if (clsFindClass.getPackage().getName().equals("")) {
                    return true;
                }
                continue;
            }
            int bn7 = phaseSeed + 49;
            phase = bn7 % 128;
            boolean b8 = bn7 % 2 != 0;
            if (clsFindClass.getName().startsWith(allowedPrefix)) {
                return true;
            }
        }

        // This class's own name begins with the literal prefix, as its package declaration shows,
        // so this branch is skipped and a class that matched no prefix is rejected.
        if (!ReflectUtils.class.getName()
                .startsWith(
                        "com.dralatec")) {
            if (ReflectUtils.class.getPackage() == null) {
                int bn8 = phaseSeed + 11;
                phase = bn8 % 128;
                Package classPackage = clsFindClass.getPackage();
                if (bn8 % 2 == 1) {
                    ((ReflectUtils) null).superHashCode();
                }
                if (classPackage == null) {
                    return true;
                }
            }
            // Compares Package objects; if this class has no Package object, the candidate is
            // rejected here.
            if (ReflectUtils.class.getPackage() == null
                    || !ReflectUtils.class.getPackage().equals(clsFindClass.getPackage())) {
                int bn4 = phase + 85;
                phaseSeed = bn4 % 128;
                boolean b9 = bn4 % 2 != 0;
                return false;
            }
            return true;
        }
        return false;
    }

    // Decodes an obfuscated string from the byte or short table.
    private static String decodeString(short s1, int offset, byte b, int i, int j) {
        // Builds a string whose length is offset plus lengthOffset, or, when that sum is -1, a
        // length read from the table at indexBase + i. The first character is j + charOffset, and
        // each later one adds (entry + s1) XOR b to the previous character. A length of zero or
        // less yields an empty string.
        StringBuilder builder = new StringBuilder();
        int i2 = offset + lengthOffset;
        boolean flag;
        if (i2 == -1) {
            flag = true;
        } else {
            flag = false;
        }

        if (flag) {
            int bn = phase + 33;
            phaseSeed = bn % 128;
            if (bn % 2 == 0) {
                int ratio = 34 / 0;
            }
            if (byteTable == null) {
                // The sum is cast back to short or byte, so it wraps within that type.
                i2 = (short) (shortTable[indexBase + i] + lengthOffset);
            } else {
                int bn2 = phase + 119;
                phaseSeed = bn2 % 128;
                boolean b4 = bn2 % 2 == 0;
                i2 = (byte) (byteTable[indexBase + i] + lengthOffset);
            }
        }

        if (i2 > 0) {
            // The read index moves downward: each step reads i3 and then moves to i3 - 1, so the
            // table must hold i2 - 1 entries at and below this start.
            int i3 = i + i2 - 2 + indexBase + (flag ? 1 : 0);

            char c4 = (char) (j + charOffset);
            builder.append(c4);

            int i5 = phaseSeed + 109;
            int i6 = 1;
            while (true) {
                phase = i5 % 128;
                boolean b5 = i5 % 2 == 0;
                if (i6 >= i2) {
                    break;
                }
                int next = i3 - 1;
                short step;
                if (byteTable != null) {
                    step = (byte) (byteTable[i3] + s1);
                } else {
                    step = (short) (shortTable[i3] + s1);
                }
                // The addition is on a char, so the running value wraps modulo 65536.
                c4 += step ^ b;
                i3 = next;
                builder.append(c4);
                i6++;
                i5 = phaseSeed + 33;
            }
        }

        return builder.toString();
    }

    /**
     * Leaves shortTable unset, so decodeString reads byteTable; it runs from the static
     * initializer before the methods cache exists.
     */
    static void initTables() {
        byteTable = new byte[] {};
        charOffset = 1640497794;
        lengthOffset = 7;
        indexBase = 867798726;
    }

    /**
     * Returns Object's identity-based hash, because ReflectUtils does not override hashCode.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
