/*
 * Holds the string keys and event names used across the SDK, as public static fields. Some are
 * compile-time literals, some are assigned literals in the static initializer, and the rest are
 * decoded from a packed character table there. The initializer must call loadEncodedChars first,
 * because decodeString reads the table and the long key that it sets. Each decoded slice is
 * interned before it is stored, so any field whose text matches another string in the pool shares
 * that string's reference. Once class initialization finishes, every field holds its value and no
 * other code in this class writes to them.
 */
package com.dralatec.traceback.ads;

import java.nio.ByteBuffer;

/**
 * Has no instance members; callers use only the static fields.
 */
public final class ReportKeys {

    /**
     * Both counters are rewritten as (the other counter + 53 or + 45) % 128 during decoding.
     * Because they start non-negative, they stay within 0–127, and no decoded character depends on
     * them.
     */
    private static int seedCounter = 1;
    private static int stateCounter;

    /**
     * Set once in the static initializer from a slice of encodedChars. These fields are not final,
     * so any code with access can reassign them after initialization.
     */
    public static String decodedText01;
    public static String decodedText02;
    public static String decodedText03;
    public static String decodedText04;
    public static String decodedText05;
    public static String decodedText06;
    public static String decodedText07;
    public static String decodedText08;
    public static String decodedText09;
    public static String decodedText10;
    public static String decodedText11;
    public static String decodedText12;
    public static String decodedText13;
    public static String decodedText14;
    public static String decodedText15;
    public static String decodedText16;
    public static String decodedText17;
    public static String decodedText18;
    public static String decodedText19;
    public static String decodedText20;
    public static String decodedText21;
    public static String decodedText22;
    public static String decodedText23;
    public static String decodedText24;
    public static String decodedText25;
    public static String decodedText26;
    public static String decodedText27;
    public static String decodedText28;
    public static String decodedText29;
    /**
     * Assigned the literal "resource" in the static initializer rather than decoded. The table
     * positions this field skips (814 to 822) are the same length as the literal: 8 chars.
     */
    public static String resourceKey;
    public static String decodedText31;
    public static String decodedText32;
    public static String decodedText33;
    public static String decodedText34;
    public static String decodedText35;
    public static String decodedText36;
    public static String decodedText37;
    public static String decodedText38;
    public static String decodedText39;
    public static String decodedText40;
    public static String decodedText41;
    public static String decodedText42;
    public static String decodedText43;
    public static String decodedText44;
    public static String decodedText45;
    public static String decodedText46;
    public static String decodedText47;
    public static String decodedText48;
    public static String decodedText49;
    /**
     * These four are assigned literals. The 22 table positions they skip (969 to 991) equal their
     * combined lengths: 2 + 6 + 6 + 8.
     */
    public static String idKey;
    public static String sourceKey;
    public static String originKey;
    public static String isLoadedKey;
    public static String decodedText54;
    public static String decodedText55;
    public static String decodedText56;
    public static String decodedText57;
    public static String decodedText58;
    public static String decodedText59;
    /**
     * Assigned as literals, like idKey. The skipped positions 1023 to 1045 (22 chars) equal 9 + 7
     * + 6.
     */
    public static String pageStartKey;
    public static String pageUrlKey;
    public static String statusKey;
    public static String decodedText63;
    public static String decodedText64;
    /**
     * Assigned a literal. The skipped positions 1053 to 1063 (10 chars) match its length.
     */
    public static String navigatingStatus;
    public static String decodedText66;
    public static String decodedText67;
    public static String decodedText68;
    public static String decodedText69;
    public static String decodedText70;
    public static String decodedText71;
    public static String decodedText72;
    public static String decodedText73;
    public static String decodedText74;
    public static String decodedText75;
    public static String decodedText76;
    public static String decodedText77;
    public static String decodedText78;
    public static String decodedText79;
    public static String decodedText80;
    public static String decodedText81;
    public static String decodedText82;
    public static String decodedText83;
    public static String decodedText84;
    public static String decodedText85;
    public static String decodedText86;
    public static String decodedText87;
    public static String decodedText88;
    public static String decodedText89;
    public static String decodedText90;
    public static String decodedText91;
    public static String decodedText92;
    public static String decodedText93;
    public static String decodedText94;
    public static String decodedText95;
    public static String decodedText96;
    public static String decodedText97;
    public static String decodedText98;
    public static String decodedText99;
    public static String decodedText100;
    public static String decodedText101;
    public static String decodedText102;
    public static String decodedText103;
    public static String decodedText104;
    public static String decodedText105;

    // Named keys read across the SDK.
    public static final String excludedKey = "omit";
    public static final String SOURCE_TYPE = "sourceType";
    public static final String SOURCE_ID = "sourceId";
    public static final String SOURCE_NAME = "sourceName";
    public static final String MESSAGE_TYPE = "messageType";
    public static final String ORIGINATION_ID = "originationId";
    public static final String CREATE_TIME = "createTime";
    public static final String ADJUSTED_TIME_KEY = "adjustedTime";
    public static final String REFRESH_FLAG_KEY = "refresh";
    public static final String ENTRY_ID_KEY = "entryId";
    public static final String STATE_KEY = "state";
    public static final String TIMESTAMP = "timestamp";

    // Kinds of the view and WebView events that scripts hear, and the activity events.
    public static final String successEvent = "success";
    public static final String failureEvent = "failure";
    public static final String updateEvent = "update";
    public static final String updateWithDataEvent = "updateWithData";
    public static final String errorEvent = "error";
    public static final String dataEvent = "data";
    public static final String removeEvent = "remove";
    public static final String ACTIVITY_RESUMED = "activity_resumed";
    public static final String ACTIVITY_PAUSED = "activity_paused";

    // Extras of a local event's intent.
    public static final String userDataKey = "userData";
    public static final String argPrefix = "arg";

    // Keys of an ad event.
    public static final String adId = "adId";
    public static final String adName = "adName";
    public static final String type = "type";
    public static final String forceShow = "forceShow";
    public static final String duration = "duration";
    public static final String actionTimestamp = "actionTimestamp";
    public static final String displayed = "displayed";
    public static final String sdkEvent = "sdkEvent";
    public static final String impression = "impression";
    public static final String targetUrl = "targetUrl";
    public static final String advertiser = "advertiser";
    public static final String advertiserType = "advertiserType";
    public static final String advertiserId = "advertiserId";
    public static final String safeAdId = "safeAdId";
    public static final String domain = "domain";
    public static final String external = "external";


    /**
     * Multiplied by each char's index inside decodeString. After the casts there, only the low 16
     * bits of that product change the output.
     */
    private static long xorKey;
    /**
     * Holds every encoded slice back to back. Callers pass a start offset and a length into it,
     * and the final slice ends exactly at its length of 1767.
     */
    private static char[] encodedChars;

    // Decodes a slice of the packed character table; each char is XORed with a position-dependent key and the mask.
    private static String decodeString(int id, int start, char mask) {
        // The id argument is the output length. A negative value throws
        // NegativeArraySizeException, and 0 skips the loop.
        char[] buffer = new char[id];
        int index = 0;
        // Updates the shared counters only; neither the loop bound nor the decoded characters read
        // them.
        int next = stateCounter + 53;
        seedCounter = next % 128;
        int rem = next % 2;
        // The ternary picks 64 exactly when index < id, so this runs once per output character.
        while ((index < id ? 64 : 85) == 64) {
            int next2 = seedCounter + 53;
            stateCounter = next2 % 128;
            int rem2 = next2 % 2;
            // The table char is widened and XORed with the long product index * xorKey, narrowed
            // to int, XORed with mask, then narrowed to char. As a result only the low 16 bits of
            // each term survive. At index 0 the product is 0, so the first char is just
            // encodedChars[start] ^ mask; at index 1 it is the low 16 bits of xorKey. Reading past
            // the table end (start + id > 1767) throws ArrayIndexOutOfBoundsException.
            buffer[index] = (char) ((int) (encodedChars[start + index] ^ (((long) index) * xorKey)) ^ mask);
            index++;
        }
        // Returns a new String; the callers in the static block intern it.
        return new String(buffer);
    }

    static {
        // Must run before any decodeString call, since decodeString dereferences encodedChars and
        // uses xorKey.
        loadEncodedChars();
        // Offsets are mostly contiguous: each start is the previous start plus the previous
        // length. For example, 0 + 47 = 47 for the next call, and 47 + 48 = 95 after that.
        decodedText01 = decodeString(47, 0, '\0').intern();
        decodedText02 = decodeString(48, 47, '\0').intern();
        decodedText03 = decodeString(48, 95, '\0').intern();
        decodedText04 = decodeString(48, 143, '\0').intern();
        decodedText05 = decodeString(48, 191, '\0').intern();
        decodedText06 = decodeString(50, 239, '\u0d10').intern();
        decodedText07 = decodeString(58, 289, '\0').intern();
        decodedText08 = decodeString(44, 347, '\0').intern();
        decodedText09 = decodeString(49, 391, '\ua116').intern();
        decodedText10 = decodeString(43, 440, '\0').intern();
        decodedText11 = decodeString(42, 483, '\u65e1').intern();
        decodedText12 = decodeString(41, 525, '\0').intern();
        decodedText13 = decodeString(48, 566, '\0').intern();
        decodedText14 = decodeString(48, 614, '\0').intern();
        decodedText15 = decodeString(48, 662, '\0').intern();
        decodedText16 = decodeString(13, 710, '\0').intern();
        decodedText17 = decodeString(8, 723, '\uf406').intern();
        decodedText18 = decodeString(10, 731, '\0').intern();
        decodedText19 = decodeString(8, 741, '\u3d45').intern();
        decodedText20 = decodeString(11, 749, '\0').intern();
        decodedText21 = decodeString(4, 760, '\0').intern();
        decodedText22 = decodeString(4, 764, '\u353a').intern();
        decodedText23 = decodeString(4, 768, '\0').intern();
        decodedText24 = decodeString(2, 772, '\0').intern();
        decodedText25 = decodeString(2, 774, '\ub0dc').intern();
        decodedText26 = decodeString(3, 776, '\0').intern();
        decodedText27 = decodeString(13, 779, '\0').intern();
        decodedText28 = decodeString(13, 792, '\0').intern();
        decodedText29 = decodeString(9, 805, '\u43c0').intern();
        // Literal assignments like this one sit where the table offset jumps. The previous slice
        // ends at 805 + 9 = 814, and decoding resumes at 822.
        resourceKey = "resource";
        decodedText31 = decodeString(7, 822, '\0').intern();
        decodedText32 = decodeString(8, 829, '\u4839').intern();
        decodedText33 = decodeString(8, 837, '\0').intern();
        decodedText34 = decodeString(9, 845, '\u61bc').intern();
        decodedText35 = decodeString(6, 854, '\0').intern();
        decodedText36 = decodeString(7, 860, '\u4bc0').intern();
        decodedText37 = decodeString(6, 867, '\0').intern();
        decodedText38 = decodeString(7, 873, '\0').intern();
        decodedText39 = decodeString(6, 880, '\0').intern();
        decodedText40 = decodeString(7, 886, '\u543c').intern();
        decodedText41 = decodeString(6, 893, '\0').intern();
        decodedText42 = decodeString(7, 899, '\0').intern();
        decodedText43 = decodeString(6, 906, '\uc063').intern();
        decodedText44 = decodeString(6, 912, '\uce53').intern();
        decodedText45 = decodeString(6, 918, '\u5cef').intern();
        decodedText46 = decodeString(6, 924, '\0').intern();
        decodedText47 = decodeString(14, 930, '\u30f6').intern();
        decodedText48 = decodeString(14, 944, '\0').intern();
        decodedText49 = decodeString(11, 958, '\0').intern();
        idKey = "id";
        sourceKey = "source";
        originKey = "origin";
        isLoadedKey = "isLoaded";
        decodedText54 = decodeString(6, 991, '\u03cd').intern();
        decodedText55 = decodeString(6, 997, '\0').intern();
        decodedText56 = decodeString(5, 1003, '\u2610').intern();
        decodedText57 = decodeString(5, 1008, '\ucff2').intern();
        decodedText58 = decodeString(5, 1013, '\uec21').intern();
        decodedText59 = decodeString(5, 1018, 'K').intern();
        pageStartKey = "pageStart";
        pageUrlKey = "pageUrl";
        statusKey = "status";
        decodedText63 = decodeString(4, 1045, '\0').intern();
        decodedText64 = decodeString(4, 1049, '\ue5f4').intern();
        navigatingStatus = "navigating";
        decodedText66 = decodeString(5, 1063, '\0').intern();
        decodedText67 = decodeString(7, 1068, '\uab4e').intern();
        decodedText68 = decodeString(7, 1075, '\0').intern();
        decodedText69 = decodeString(3, 1082, '\0').intern();
        decodedText70 = decodeString(5, 1085, '\0').intern();
        decodedText71 = decodeString(17, 1090, '\ua178').intern();
        decodedText72 = decodeString(23, 1107, '\0').intern();
        decodedText73 = decodeString(17, 1130, '\ua1d7').intern();
        decodedText74 = decodeString(23, 1147, '\0').intern();
        decodedText75 = decodeString(22, 1170, '\uc2ff').intern();
        decodedText76 = decodeString(14, 1192, '\ubc59').intern();
        decodedText77 = decodeString(15, 1206, '\u161e').intern();
        decodedText78 = decodeString(18, 1221, '\ud64d').intern();
        decodedText79 = decodeString(17, 1239, '\0').intern();
        decodedText80 = decodeString(16, 1256, '\0').intern();
        decodedText81 = decodeString(14, 1272, '\u3f26').intern();
        // Decoded and interned with no field to hold the result. Offsets still advance past it
        // (1286 + 13 = 1299), so later slices stay aligned.
        decodeString(13, 1286, '\0').intern();
        decodedText82 = decodeString(16, 1299, '\0').intern();
        decodedText83 = decodeString(14, 1315, '\u608a').intern();
        decodedText84 = decodeString(16, 1329, '\u7adf').intern();
        decodedText85 = decodeString(16, 1345, '\udbcd').intern();
        decodeString(18, 1361, '\0').intern();
        decodeString(18, 1379, '\u7c2b').intern();
        decodedText86 = decodeString(18, 1397, '\0').intern();
        decodedText87 = decodeString(18, 1415, '\0').intern();
        decodedText88 = decodeString(20, 1433, '\ufcdd').intern();
        decodedText89 = decodeString(16, 1453, '\0').intern();
        decodedText90 = decodeString(21, 1469, '\ubdba').intern();
        decodedText91 = decodeString(18, 1490, '\u2df7').intern();
        // Uses the same length, start and mask as decodedText88, so it decodes to the same text.
        // After interning, both fields refer to the same String instance.
        decodedText92 = decodeString(20, 1433, '\ufcdd').intern();
        decodedText93 = decodeString(22, 1508, '\0').intern();
        decodedText94 = decodeString(20, 1530, '\0').intern();
        decodedText95 = decodeString(19, 1550, '\ufd9e').intern();
        decodedText96 = decodeString(10, 1569, '\u4b65').intern();
        decodedText97 = decodeString(11, 1579, '\0').intern();
        decodedText98 = decodeString(11, 1590, '\0').intern();
        decodedText99 = decodeString(11, 1601, '\uf98c').intern();
        decodedText100 = decodeString(11, 1612, '\0').intern();
        decodedText101 = decodeString(13, 1623, '\u370f').intern();
        decodedText102 = decodeString(14, 1636, '\0').intern();
        decodedText103 = decodeString(5, 1650, '\0').intern();
        decodedText104 = decodeString(12, 1655, '\u5efd').intern();
        decodeString(3, 1667, '\u6d97').intern();
        decodeString(8, 1670, '\0').intern();
        decodeString(19, 1678, '\ub9cc').intern();
        decodeString(9, 1697, '\uac69').intern();
        decodeString(20, 1706, '\0').intern();
        decodeString(4, 1726, '\0').intern();
        decodeString(5, 1730, '\u08df').intern();
        decodeString(4, 1735, '\0').intern();
        decodeString(5, 1739, '\uee73').intern();
        decodeString(12, 1744, '\u7532').intern();
        decodedText105 = decodeString(4, 1756, '\0').intern();
        // The last slice spans 1760 to 1767, ending exactly at the table size set in
        // loadEncodedChars.
        decodeString(7, 1760, '\u8d68').intern();
        // A final counter update after all slices are decoded; it has no effect on any field
        // value.
        int next = seedCounter + 45;
        stateCounter = next % 128;
        int rem = next % 2;
    }

    static void loadEncodedChars() {
        try {
            // The length 1767 must cover the highest start + length used in the static block.
            char[] encodedChars2 = new char[1767];
            // ByteBuffer defaults to big-endian, so each char is built from two consecutive bytes,
            // high byte first. The buffer of 2 * 1767 bytes yields exactly 1767 chars.
            ByteBuffer.wrap(new byte[2 * 1767]).asCharBuffer().get(encodedChars2, 0, 1767);
            encodedChars = encodedChars2;
            // Set after the table is filled, and read by decodeString for every character it
            // produces.
            xorKey = -9066950632528662621L;
        } catch (Throwable thrown) {
            // Rethrows whatever was caught unchanged. Any failure here therefore aborts class
            // initialization before any field is decoded.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is unchecked and does nothing at runtime, so the
        // original throwable escapes without being declared. The RuntimeException return type lets
        // callers write throw sneakyThrow(...), but the method never returns normally.
        throw (T) thrown;
    }
}
