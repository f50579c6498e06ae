/*
 * Static helpers for org.json trees: deep copies that can drop ReportKeys.excludedKey, merging one
 * object into another, turning arrays and objects into Java lists and maps through two small
 * mapper interfaces, recursive string truncation, a touch payload builder, and key and regex
 * lookups. toList and getStringList go through mapToList with ArrayItemReader, and toStringMap
 * goes through mapValues. truncateStrings, truncateValue and truncateArray call each other to walk
 * nested objects and arrays, editing them in place. Most methods also advance two shared static
 * counters, and some branches are chosen by those counters' parity.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils{
    /**
     * Shared counters that almost every method advances; each update takes the result modulo 128,
     * so with these non-negative starting values both stay within 0..127.
     */
    private static int reseedRetry = 1;
    private static int reseedValue;
    /**
     * Source characters that decodeString copies a slice from.
     */
    private static char[] charTable = {};

    /**
     * Whether the excluded key is removed depends on the counter, not on the caller: with
     * reseedValue 0 the sum is 91, which is odd, so copyJson removes the key; with reseedValue 1
     * the sum is 92 and the key is kept.
     */
    public static JSONObject copyWithoutKey(JSONObject jSONObject) {
        int i = reseedValue + 91;
        reseedRetry = i % 128;
        return copyJson(jSONObject, i % 2 != 0);
    }

    /**
     * Returns a new object in every case, so callers never receive the input instance or null: a
     * null input or a serialization failure yields an empty object.
     */
    public static JSONObject copyJson(JSONObject jSONObject, boolean z) {
        int i = reseedRetry + 87;
        reseedValue = i % 128;
        if (i % 2 != 0) {
            int i3 = 16 / 0;
        }
        if (jSONObject != null) {
            JSONObject jSONObject2;
            try {
                // Serializing and re-parsing produces a deep copy, so later edits to nested
                // objects or arrays in the result leave the input untouched.
                jSONObject2 = new JSONObject(new String(jSONObject.toString()));
                if (!z) {
                    return jSONObject2;
                }
                // The key is removed only from the copy, after parsing, so the caller's object
                // still holds it.
                jSONObject2.remove(ReportKeys.excludedKey);
            } catch (JSONException unused) {
                return new JSONObject();
            }
            int i3 = reseedValue + 123;
            reseedRetry = i3 % 128;
            return jSONObject2;
        }
        return new JSONObject();
    }

    /**
     * The first object is modified in place and returned; the excluded key is kept because
     * putAllEntries is called with false.
     */
    public static JSONObject mergeJson(JSONObject jSONObject, JSONObject jSONObject2) {
        int i = reseedValue + 75;
        reseedRetry = i % 128;
        JSONObject putAllEntries = putAllEntries(jSONObject, jSONObject2, false);
        int i3 = reseedValue + 109;
        reseedRetry = i3 % 128;
        if (i3 % 2 == 0) {
            ((JsonUtils) null).superHashCode();
        }
        return putAllEntries;
    }

    /**
     * Copies every top-level entry of the second object into the first, overwriting values that
     * share a key, and returns the first. Nested values are shared, not copied. A null source
     * returns the target unchanged; otherwise the target must be non-null.
     */
    public static JSONObject putAllEntries(JSONObject jSONObject, JSONObject jSONObject2, boolean z) {
        if (jSONObject2 != null) {
            int i = reseedRetry + 9;
            reseedValue = i % 128;
            Iterator keys = jSONObject2.keys();
            while (keys.hasNext()) {
                int i2 = reseedRetry + 23;
                reseedValue = i2 % 128;
                String str = (String) keys.next();
                try {
                    jSONObject.put(str, jSONObject2.get(str));
                    if (i2 % 2 != 0) {
                        int length = ((Object[]) null).length;
                    }
                } catch (JSONException e) {
                    // A failed entry is logged and skipped, and copying continues with the next
                    // key.
                    LogUtils.LogError("DRALATEC JsonUtils", "Failed to copy an entry", e);
                }
            }
            // Removal happens after every entry is copied, so the excluded key is dropped whether
            // it came from the target or the source.
            if (z) {
                jSONObject.remove(ReportKeys.excludedKey);
                int i2 = reseedValue + 57;
                reseedRetry = i2 % 128;
            }
        }
        return jSONObject;
    }

    /**
     * The element type is not checked: elements are cast to T unchecked, so a wrong T shows up
     * only when the caller reads an element.
     */
    public static <T> List<T> toList(JSONArray jSONArray) {
        List<T> mapToList = mapToList(jSONArray, new ArrayItemReader());
        int i = reseedRetry + 47;
        reseedValue = i % 128;
        return mapToList;
    }

    /**
     * Null input gives null rather than an empty list. Elements for which the mapper returns null
     * are left out, so the result can be shorter than the array while keeping the array's order.
     */
    public static <T> List<T> mapToList(JSONArray jSONArray, ArrayItemMapper<T> arrayItemMapper) {
        if (jSONArray != null) {
            List<T> arrayList = new ArrayList<>();
            for (int i = 0; i < jSONArray.length(); i++) {
                int i2 = reseedRetry + 61;
                reseedValue = i2 % 128;
                T itemAt = arrayItemMapper.itemAt(jSONArray, i);
                if (itemAt != null) {
                    int i4 = reseedValue + 121;
                    reseedRetry = i4 % 128;
                    arrayList.add(itemAt);
                    if (i4 % 2 == 0) {
                        ((JsonUtils) null).superHashCode();
                    }
                }
            }
            return arrayList;
        }
        return null;
    }

    /**
     * The fallback list is returned only when the key is absent or does not hold an array; an
     * empty array gives an empty list. Elements are not checked to be strings. The object must be
     * non-null.
     */
    public static List<String> getStringList(JSONObject jSONObject, String str, List<String> list) {
        int i = reseedValue + 109;
        reseedRetry = i % 128;
        JSONArray optJSONArray = jSONObject.optJSONArray(str);
        if (i % 2 == 0) {
            ((JsonUtils) null).superHashCode();
        }
        if (optJSONArray != null) {
            return mapToList(optJSONArray, new ArrayItemReader());
        }
        int i3 = reseedValue + 29;
        reseedRetry = i3 % 128;
        if (i3 % 2 == 0) {
            ((JsonUtils) null).superHashCode();
        }
        return list;
    }

    // Shortens string values longer than the limit, recursing into nested objects and arrays; empty strings are removed.
    public static void truncateStrings(JSONObject jSONObject, int i) {
        int i2 = reseedValue + 27;
        reseedRetry = i2 % 128;
        try {
            // names() gives a snapshot of the keys, so removing or replacing keys inside the loop
            // does not disturb the iteration.
            JSONArray names = jSONObject.names();
            if (names != null) {
                for (int i5 = 0; i5 < names.length(); i5++) {
                    String optString = names.optString(i5);
                    String truncateValue = truncateValue(jSONObject.opt(optString), i);
                    // Null means the value was a nested container already truncated in place, or a
                    // value that is not a string, so nothing is written back.
                    if (truncateValue != null) {
                        if (truncateValue.equals("")) {
                            int i6 = reseedRetry + 3;
                            reseedValue = i6 % 128;
                            truncateValue = null;
                        }
                        // Example with limit 5: "abcdefgh" becomes "abcde..." (eight characters,
                        // so results can exceed the limit by three), while "abc" is written back
                        // unchanged.
                        jSONObject.put(optString, truncateValue);
                    }
                }
            }
        } catch (JSONException e) {
            // A failure stops the whole pass, so keys after the failing one keep their original
            // values.
            LogUtils.LogError("DRALATEC JsonUtils", "Failed to truncate strings", e);
        }
    }

    /**
     * Unlike object fields, array elements that are empty strings stay in place as "" and are not
     * removed.
     */
    private static void truncateArray(JSONArray jSONArray, int i) throws JSONException {
        int i2 = reseedRetry + 61;
        reseedValue = i2 % 128;
        int i5 = i2 % 2 != 0 ? 1 : 0;
        for (; i5 < jSONArray.length(); i5++) {
            String truncateValue = truncateValue(jSONArray.opt(i5), i);
            if (truncateValue != null) {
                jSONArray.put(i5, truncateValue);
            }
        }
        int i8 = reseedRetry + 97;
        reseedValue = i8 % 128;
        if (i8 % 2 != 0) {
            ((JsonUtils) null).superHashCode();
        }
    }

    /**
     * Returns the replacement string for a string value, and null both for nested containers,
     * which it truncates by recursion, and for other types, which it leaves alone. Recursion depth
     * follows the nesting depth of the data.
     */
    private static String truncateValue(Object obj, int i) throws JSONException {
        if (obj instanceof JSONObject) {
            truncateStrings((JSONObject) obj, i);
            return null;
        } else if (obj instanceof JSONArray) {
            int i2 = reseedRetry + 3;
            reseedValue = i2 % 128;
            truncateArray((JSONArray) obj, i);
            int i4 = reseedRetry + 13;
            reseedValue = i4 % 128;
            return null;
        } else if (!(obj instanceof String)) {
            return null;
        } else {
            int i5 = reseedValue + 3;
            reseedRetry = i5 % 128;
            String str = (String) obj;
            // With limit 0, every non-empty string becomes "..." and an empty string is returned
            // as "", which truncateStrings then removes.
            if (str.length() > i) {
                return str.substring(0, i) + "...";
            }
            return str;
        }
    }

    /**
     * Each value is read through optString with a null fallback, so non-string values are returned
     * in string form.
     */
    public static Map<String, String> toStringMap(JSONObject jSONObject) {
        Map<String, String> mapValues = mapValues(jSONObject, new ObjectValueMapper<String>() {
            @Override // com.dralatec.traceback.ads.JsonUtils.ObjectValueMapper
            public final String valueFor(JSONObject jSONObject, String str) {
                return jSONObject.optString(str, null);
            }
        });
        int i = reseedValue + 47;
        reseedRetry = i % 128;
        if (i % 2 == 0) {
            ((JsonUtils) null).superHashCode();
        }
        return mapValues;
    }

    /**
     * Null input gives null. Every key becomes an entry, including those for which the mapper
     * returns null, because HashMap accepts null values. The result keeps no key order.
     */
    public static <T> Map<String, T> mapValues(JSONObject jSONObject, ObjectValueMapper<T> objectValueMapper) {
        int i = reseedRetry + 63;
        reseedValue = i % 128;
        if (jSONObject != null) {
            Map<String, T> hashMap = new HashMap<>();
            Iterator keys = jSONObject.keys();
            while (true) {
                if (!keys.hasNext()) {
                    return hashMap;
                }
                int i3 = reseedRetry + 25;
                reseedValue = i3 % 128;
                String str = (String) keys.next();
                hashMap.put(str, objectValueMapper.valueFor(jSONObject, str));
                if (i3 % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
            }
        } else {
            int i4 = reseedRetry + 53;
            reseedValue = i4 % 128;
            return null;
        }
    }

    /**
     * Returning null from itemAt makes mapToList skip that element.
     */
    public interface ArrayItemMapper<T> {
        T itemAt(JSONArray jSONArray, int i);
    }

    /**
     * Any start of -1 or lower marks the touch as absent: all four fields become -1 and the other
     * arguments are ignored, so j = -1 gives offset, length, start and end all -1, while j = 0
     * stores the real values.
     */
    public static JSONObject buildPayload(int i, int i2, long j, long j2) {
        JSONObject jSONObject = new JSONObject();
        if (j <= -1) {
            try {
                jSONObject.put("offset", -1);
                jSONObject.put("length", -1);
                jSONObject.put("start", -1);
                jSONObject.put("end", -1);
            } catch (JSONException e) {
                LogUtils.LogError("DRALATEC JsonUtils", "Failed to build the touch payload", e);
            }
        } else {
            int i3 = reseedRetry + 89;
            reseedValue = i3 % 128;
            try {
                jSONObject.put("offset", i);
                jSONObject.put("length", i2);
                jSONObject.put("start", j);
                jSONObject.put("end", j2);
            } catch (JSONException e2) {
                LogUtils.LogError("DRALATEC JsonUtils", "Failed to build the touch payload", e2);
                // On a failed put, the partly filled object is returned.
                return jSONObject;
            }
            int i5 = reseedValue + 17;
            reseedRetry = i5 % 128;
        }
        return jSONObject;
    }

    /**
     * Whatever valueFor returns, including null, is stored under the key.
     */
    public interface ObjectValueMapper<T> {
        T valueFor(JSONObject jSONObject, String str);
    }

    /**
     * Each array element is read as a string and used as a regular expression that must match the
     * whole input, so "abc" matches "a.*" but not "b". A null string or null array gives false. An
     * invalid pattern throws PatternSyntaxException, which is not caught here.
     */
    public static boolean matchesAnyPattern(String str, JSONArray jSONArray) {
        if (str != null) {
            int i2 = reseedRetry + 13;
            reseedValue = i2 % 128;
            if (i2 % 2 != 0) {
                ((JsonUtils) null).superHashCode();
            }
            if (jSONArray == null) {
                return false;
            }
            for (int i = 0; i < jSONArray.length(); i++) {
                int i5 = reseedValue + 5;
                reseedRetry = i5 % 128;
                boolean matches = str.matches(jSONArray.optString(i));
                if (i5 % 2 == 0) {
                    int i3 = 1 / 0;
                }
                if (matches) {
                    int i8 = reseedRetry + 49;
                    reseedValue = i8 % 128;
                    int i11 = reseedRetry + 35;
                    reseedValue = i11 % 128;
                    return true;
                }
                int i6 = reseedRetry + 61;
                reseedValue = i6 % 128;
            }
        }
        return false;
    }

    /**
     * Returns the first name, in array order, that the object contains, so the array sets
     * priority; for names ["x", "y"] and an object holding both, "x" is returned. Null inputs or
     * no match give null.
     */
    public static String firstPresentKey(JSONObject jSONObject, JSONArray jSONArray) {
        if (jSONObject != null && jSONArray != null) {
            int i = reseedRetry + 111;
            reseedValue = i % 128;
            for (int i3 = 0; i3 < jSONArray.length(); i3++) {
                int i4 = reseedRetry + 121;
                reseedValue = i4 % 128;
                String optString = jSONArray.optString(i3);
                if (jSONObject.has(optString)) {
                    int i6 = reseedValue + 97;
                    reseedRetry = i6 % 128;
                    int i8 = reseedValue + 43;
                    reseedRetry = i8 % 128;
                    return optString;
                }
            }
        }
        return null;
    }

    // Decodes an obfuscated string from the character table.
    private static String decodeString(String str, int[] iArr, boolean z) {
        try {
            byte[] bytes = null;
            if (str != null) {
                int i = reseedRetry + 77;
                reseedValue = i % 128;
                bytes = str.getBytes("");
            }
            // The four ints give, in order, the start offset in charTable, the slice length, an
            // amount subtracted from every char at the end, and a rotation count.
            int i2 = iArr[0];
            int i3 = iArr[1];
            int i4 = iArr[2];
            int i5 = iArr[3];
            char[] cArr = charTable;
            char[] cArr2 = new char[i3];
            System.arraycopy(cArr, i2, cArr2, 0, i3);
            if (bytes != null) {
                char[] cArr3 = new char[i3];
                char c = 0;
                // Each output char is computed from the previous output char held in c, which
                // starts at 0, so the chars must be processed in order.
                for (int i6 = 0; i6 < i3; i6++) {
                    if (bytes[i6] == 1) {
                        int i7 = reseedRetry + 15;
                        reseedValue = i7 % 128;
                        if (i7 % 2 == 0) {
                            cArr3[i6] = (char) (((cArr2[i6] << 1) + 1) - c);
                        } else {
                            cArr3[i6] = (char) (((cArr2[i6] - 1) >>> 1) / c);
                        }
                    } else {
                        cArr3[i6] = (char) ((cArr2[i6] << 1) - c);
                    }
                    c = cArr3[i6];
                    int i8 = reseedValue + 67;
                    reseedRetry = i8 % 128;
                }
                cArr2 = cArr3;
            }
            // Rotates left by i5: for length 5 and i5 = 2, "abcde" becomes "cdeab", because the
            // first two chars move to the end.
            if (i5 > 0) {
                char[] cArr4 = new char[i3];
                System.arraycopy(cArr2, 0, cArr4, 0, i3);
                System.arraycopy(cArr4, 0, cArr2, i3 - i5, i5);
                System.arraycopy(cArr4, i5, cArr2, 0, i3 - i5);
            }
            // The steps run in a fixed order: per-char transform, rotation, optional reversal,
            // then subtraction. Swapping them would change the result.
            if (z) {
                char[] cArr5 = new char[i3];
                for (int i7 = 0; i7 < i3; i7++) {
                    cArr5[i7] = cArr2[(i3 - i7) - 1];
                }
                cArr2 = cArr5;
            }
            if (i4 > 0) {
                for (int i8 = 0; i8 < i3; i8++) {
                    cArr2[i8] = (char) (cArr2[i8] - i4);
                }
            }
            String str2 = new String(cArr2);
            int i9 = reseedValue + 111;
            reseedRetry = i9 % 128;
            return str2;
        } catch (Throwable th) {
            // Any failure, checked or not, is rethrown unchanged without wrapping and without a
            // throws clause.
            throw sneakyThrow(th);
        }
    }

    /**
     * The cast to T is erased at runtime, so a checked Throwable escapes without being declared.
     * The method never returns normally, and the RuntimeException return type only lets callers
     * write throw in front of the call.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
