/*
 * Static helpers for handling tracking URLs and report data: they pull hosts, query parameters and
 * regex captures out of URLs, compare version strings, read clocks, copy or strip a fixed set of
 * report keys from JSON, and decrypt passphrase-protected values. URL lookups run in one
 * direction: a URL is optionally decoded by decodeUntilStable, then handed to regexMatches through
 * findFirstMatch, or to queryParameter through findFirstParam, trying each pattern or key in array
 * order until one yields a value. extractHost first follows nested redirect URLs with
 * unwrapRedirect before parsing. The only state the class keeps is its static character table;
 * every other method works only on its arguments, apart from getPreferences and the clock methods.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.UrlQuerySanitizer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import com.dralatec.traceback.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sessions {

  /**
   * From Honeycomb on, the task runs on the shared thread pool so it can run alongside other
   * tasks; older platforms only have plain execute.
   */
  public static void executeTask(final AsyncTask<Object, Object, Object> theTask, final Object... theParams) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      theTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, theParams);
    } else {
      theTask.execute(theParams);
    }
  }

  public static String queryParameter(final String url, final String key) {
    try {
      // The HTML-escaped form of the separator is turned back into a plain ampersand first, so
      // URLs copied from markup still split into separate parameters.
      final String sanitizedUrl = url.replace("&amp;", "&");
      final UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(sanitizedUrl);
      return sanitizer.hasParameter(key) ? sanitizer.getValue(key) : null;
    } catch (final Exception error) {
      // A malformed URL or any other failure gives null, the same result as a missing key.
      return null;
    }
  }

  /**
   * The prefix is used as a regex when splitting. For example, text "id=5&q=1&id=7#z" with prefix
   * "id=" gives "id=5" and "id=7": the piece before the first prefix is dropped, and each later
   * piece is cut at its first &, ? or #.
   */
  public static List<String> splitSegments(final String text, final String prefix) {
    final List<String> out = new ArrayList<String>();
    try {
      final String[] parts = text.split(prefix);
      for (int i = 1; i < parts.length; i++) {
        out.add(prefix + parts[i].split("[&?#]")[0]);
      }
    } catch (final Exception error) {
      Logger.logError("DRALATEC Sessions", "Cannot split: " + prefix + " into segments", error, false);
    }
    return out;
  }

  /**
   * Follows nested redirects by returning, recursively, the first query value that decodes to an
   * http or https URL; if no value qualifies, the URL is returned unchanged.
   */
  private static String unwrapRedirect(final String theUrl) {
    if (!theUrl.contains("?")) {
      return theUrl;
    }
    try {
      for (final String segment : theUrl.substring(theUrl.indexOf("?") + 1).split("&")) {
        // Only the text between the first and second '=' is taken as the value, so a raw '='
        // inside a value cuts it short; encoded %3D survives until decoding.
        final String[] keyValue = segment.split("=");
        if (keyValue.length > 1) {
          final String candidate = URLDecoder.decode(keyValue[1], "UTF-8");
          if (candidate.startsWith("http://") || candidate.startsWith("https://")) {
            return unwrapRedirect(candidate);
          }
        }
      }
    } catch (final Exception error) {
      Logger.logError("DRALATEC Sessions", "Failed to unwrap redirect: " + theUrl, error, false);
    }
    return theUrl;
  }

  /**
   * Returns -1, 0 or 1. Characters other than digits and dots are stripped, then parts are
   * compared numerically at the first difference: "1.2.10" against "1.2.9" stops at index 2 and
   * gives 1.
   */
  public static int compareVersions(final String first, final String second) {
    final String[] leftParts = first.replaceAll("[^0-9.]", "").split("\\.");
    final String[] rightParts = second.replaceAll("[^0-9.]", "").split("\\.");
    int index = 0;
    while (index < leftParts.length && index < rightParts.length && leftParts[index].equals(rightParts[index])) {
      index++;
    }
    if (index < leftParts.length && index < rightParts.length) {
      return Integer.signum(Integer.valueOf(leftParts[index]).compareTo(Integer.valueOf(rightParts[index])));
    }
    // All shared parts are equal, so the version with more parts is greater: "1.2" against "1.2.0"
    // gives -1.
    return Integer.signum(leftParts.length - rightParts.length);
  }

  /**
   * Wall-clock time, which jumps if the user changes the device clock.
   */
  public static long getCalendarMillis() {
    final Calendar calendar = Calendar.getInstance();
    return calendar.getTimeInMillis();
  }

  /**
   * Milliseconds since boot, sleep included; it only moves forward, so it suits measuring
   * intervals.
   */
  public static long getElapsedRealtime() {
    return SystemClock.elapsedRealtime();
  }

  /**
   * Strips the seven default keys and the two extra keys that copyTrackedKeys also handles.
   */
  public static void removeTrackedKeys(final JSONObject json) {
    final List<String> keys = defaultKeys();
    keys.add(ReportKeys.decodedText58);
    keys.add(ReportKeys.decodedText59);
    final Iterator<String> iterator = keys.iterator();
    while (iterator.hasNext()) {
      json.remove(iterator.next());
    }
  }

  public static JSONObject copyTrackedKeys(final JSONObject json) {
    final JSONObject result = new JSONObject();
    if (json != null) {
      final List<String> keys = defaultKeys();
      keys.add(ReportKeys.decodedText58);
      keys.add(ReportKeys.decodedText59);
      for (String key : keys) {
        try {
          // opt gives null for a missing key, and putting null leaves the key out, so the copy
          // holds only the keys the source actually has.
          result.put(key, json.opt(key));
        } catch (JSONException ignored) {

        }
      }
    }
    return result;
  }

  /**
   * Only the seven default keys are checked; the two extra keys never make this true on their own.
   */
  public static boolean hasTrackedValue(final JSONObject json) {
    if (json != null) {
      for (final String key : defaultKeys()) {
        if (!TextUtils.isEmpty(json.optString(key))) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * A fresh mutable list is built on every call, so callers can append their extra keys without
   * affecting each other.
   */
  private static List<String> defaultKeys() {
    final ArrayList<String> keys = new ArrayList<String>();
    keys.add(ReportKeys.decodedText31);
    keys.add(ReportKeys.decodedText33);
    keys.add(ReportKeys.decodedText35);
    keys.add(ReportKeys.decodedText57);
    keys.add(ReportKeys.decodedText37);
    keys.add(ReportKeys.decodedText39);
    keys.add(ReportKeys.decodedText41);
    return keys;
  }

  public static SharedPreferences getPreferences(Context context) {
    return context.getSharedPreferences("dralatec_session", Context.MODE_PRIVATE);
  }

  public static String decryptAes(String cipherText, String passphrase, String ivHex, String saltHex) {
    byte[] source = Base64.decode(cipherText.getBytes(), Base64.DEFAULT);
    // The first 16 bytes of the decoded input are skipped and not decrypted; the salt comes from
    // saltHex instead.
    byte[] payload = Arrays.copyOfRange(source, 16, source.length);
    CipherInputStream stream = null;
    StringBuilder text = new StringBuilder();

    try {
      byte[] iv = hexToBytes(ivHex);
      byte[] salt = hexToBytes(saltHex);

      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      // One iteration and a 256-bit key, matching the PBE algorithm requested from the BC provider
      // on the next line.
      PBEKeySpec spec = new PBEKeySpec(passphrase.toCharArray(), salt, 1, 256);
      SecretKey key = SecretKeyFactory.getInstance("PBEWITHMD5AND256BITAES-CBC-OPENSSL", "BC").generateSecret(spec);
      // Exactly one cipher block of IV bytes is read from the start of the decoded IV array.
      cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv, 0, cipher.getBlockSize()));

      stream = new CipherInputStream(new ByteArrayInputStream(payload), cipher);
      byte[] chunk = new byte[8192];
      int read = stream.read(chunk);
      while (read >= 0) {
        text.append(new String(chunk, 0, read, "UTF-8"));
        read = stream.read(chunk);
      }
    } catch (Exception error) {
      Logger.logError("DRALATEC Sessions", "Failed to decrypt value", error, false);
    } finally {
      if (stream != null) {
        try {
          stream.close();
        } catch (IOException ignored) {
        }
      }
    }

    return text.toString();
  }

  /**
   * Reads two hex digits per byte, high nibble first: "0aff" gives the bytes 0x0a and 0xff; the
   * input needs an even length.
   */
  private static byte[] hexToBytes(String hex) {
    int len = hex.length();
    byte[] out = new byte[len / 2];

    for (int i = 0; i < len; i += 2) {
      out[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16));
    }

    return out;
  }

  public static String extractHost(final String url) {
    // Redirect wrappers are peeled off first, so the host reported is that of the final
    // destination URL.
    String value = unwrapRedirect(url);
    try {
      return new URI(value).getHost();
    } catch (URISyntaxException e) {
      // When the whole string fails to parse, the part before the first '&', or else before the
      // first '?', is tried instead; if neither is present or that parse also fails, null is
      // returned.
      try {
        if (value.contains("&")) {
          final String head = value.substring(0, value.indexOf("&"));
          return new URI(head).getHost();
        } else if (value.contains("?")) {
          final String head = value.substring(0, value.indexOf("?"));
          return new URI(head).getHost();
        }
      } catch (URISyntaxException exc) {
        LogUtils.LogError("DRALATEC Sessions", "Failed to extract host from " + value, exc);
      }
    }
    return null;
  }

  private static String decodeUntilStable(final String theValue) {
    String cursor = theValue;
    try {
      while (true) {
        // Decodes repeatedly until nothing changes, so "%2541" becomes "%41", then "A", and stops
        // there.
        final String next = URLDecoder.decode(cursor, "UTF-8");
        if (next.equals(cursor)) {
          return next;
        }
        cursor = next;
      }
    } catch (final Exception error) {
      // Decoding failed: fall back to replacing the known escape sequences by hand.
    }
    // Reached only when a decode throws; cursor then holds the last successfully decoded string.
    // Only the uppercase forms of these four escapes are replaced.
    String previous;
    // %25 is reduced first so that double-encoded separators such as %253F become %3F and are then
    // turned into '?' by the next loop.
    final String firstFrom = "%25";
    final String firstTo = "%";
    do {
      previous = cursor;
      cursor = cursor.replace(firstFrom, firstTo);
    } while (!cursor.equals(previous));
    final String secondFrom = "%3F";
    final String secondTo = "?";
    do {
      previous = cursor;
      cursor = cursor.replace(secondFrom, secondTo);
    } while (!cursor.equals(previous));
    final String thirdFrom = "%3D";
    final String thirdTo = "=";
    do {
      previous = cursor;
      cursor = cursor.replace(thirdFrom, thirdTo);
    } while (!cursor.equals(previous));
    final String fourthFrom = "%26";
    final String fourthTo = "&";
    do {
      previous = cursor;
      cursor = cursor.replace(fourthFrom, fourthTo);
    } while (!cursor.equals(previous));
    return cursor;
  }

  /**
   * Returns the first captured group of the first match, or the whole match when the pattern has
   * no groups; an invalid pattern throws PatternSyntaxException.
   */
  public static String matchGroups(String s, String regex) {
    List<String> matches = regexMatches(s, regex, true);
    return matches.isEmpty() ? null : matches.get(0);
  }

  /**
   * Collects every match of every pattern, grouped by pattern in array order; a group that took no
   * part in a match adds a null entry.
   */
  public static List<String> collectMatches(String s, JSONArray arr) {
    ArrayList<String> out = new ArrayList<String>();

    for (int i = 0; i < arr.length(); i++) {
      String p = arr.optString(i);
      out.addAll(regexMatches(s, p, false));
    }

    return out;
  }

  public static String findValueInUrl(final String url, final JSONArray theParamKeys) {
    if (TextUtils.isEmpty(url)) {
      return null;
    }
    // The URL is decoded fully before matching, so patterns are written against plain characters
    // rather than percent escapes.
    return findFirstMatch(decodeUntilStable(url), theParamKeys);
  }

  public static String findFirstMatch(final String theUrl, final JSONArray theParamKeys) {
    if (theParamKeys != null) {
      for (int index = 0; index < theParamKeys.length(); index++) {
        final String paramKey = theParamKeys.optString(index);
        final List<String> matches = regexMatches(theUrl, paramKey, true);
        // A null here can also mean the first group did not take part in the match; either way the
        // next pattern is tried.
        final String value = matches.size() > 0 ? matches.get(0) : null;
        if (value != null) {
          return value;
        }
      }
    }
    return null;
  }

  private static List<String> regexMatches(String s, String regex, boolean onlyFirst) {
    ArrayList<String> out = new ArrayList<String>();
    Matcher m = Pattern.compile(regex).matcher(s);

    while (m.find()) {
      // Without capture groups, the whole matched text is the value.
      if (m.groupCount() == 0) {
        out.add(m.group());
        if (onlyFirst) {
          break;
        }
        continue;
      }

      // With groups, each group of each match is added in order; onlyFirst stops at group 1 of the
      // first match.
      for (int i = 1; i <= m.groupCount(); i++) {
        out.add(m.group(i));
        if (onlyFirst) {
          return out;
        }
      }
    }

    return out;
  }

  public static String findFirstParam(final String theUrl, final JSONArray theParamKeys) {
    for (int index = 0; index < theParamKeys.length(); index++) {
      // Keys are tried in array order, and the first key present in the query wins.
      final String value = queryParameter(theUrl, theParamKeys.optString(index));
      if (value != null) {
        return value;
      }
    }
    return null;
  }

  public static String trimSuffix(final String theUrl, final String theSuffix) {
    // Cuts off as many characters as theSuffix has without checking that theUrl ends with it; the
    // suffix must not be longer than the URL.
    return theUrl.substring(0, theUrl.length() - theSuffix.length());
  }

  private static char[] stringTable = {
  };
  private static long tableKey = -923097489113040097L;

  // Decodes a slice of the obfuscated string table.
  private static String decodeStringTable(int length, int offset, char obfuscation) {
    char[] decoded = new char[length];

    for (int i = 0; i < length; i++) {
      decoded[i] = (char) (stringTable[offset + i] ^ i * tableKey ^ obfuscation);
    }

    return new String(decoded);
  }
}
