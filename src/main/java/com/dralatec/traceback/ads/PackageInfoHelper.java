/*
 * Gathers facts about the host app from the Android PackageManager: whether a permission is held,
 * the package name, installer, version and label written into a JSON object, the version name
 * alone, and which of two cross-platform runtimes is present. putPackageInfo fills one key group
 * per try block, so a failure on one group logs a debug line and the remaining keys are still
 * attempted. The methods share the static counters, which change on each call.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dralatec.traceback.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class PackageInfoHelper {
    
    // Call counters; their parity picks between equivalent branches, some of which throw.
    private static int flipCounter = 1;
    private static int prevFlipCounter;
    private static char[] encodedChars = {};
    /**
     * Factor that decodeString multiplies by each character index to build that index's XOR key.
     */
    private static long keyMultiplier = 7087277718816726571L;
    
    /**
     * Returns true only when checkCallingOrSelfPermission reports PERMISSION_GRANTED, meaning
     * either the calling process or this app holds the permission.
     */
    public static boolean hasPermission(Context context, String name) {
        int currFlipCounter = prevFlipCounter;
        int flipCounter$ = currFlipCounter + 51;
        flipCounter = flipCounter$ % 128;
        int multiplier$ = flipCounter$ % 2 == 0 ? 13 : 77;
        int perm = context.checkCallingOrSelfPermission(name);
        boolean hasPermission = false;
        
        switch (multiplier$) {
        case 13: try {
                    int triangleZeroCount = 52 / 0;
                } catch (Throwable th) {
                    throw th;
                }
        case 77: 
        default: if (perm == PackageManager.PERMISSION_GRANTED) {
                    hasPermission = true;
                }
        }
        
        if (hasPermission) {
            int initFlipCounter = prevFlipCounter + 117;
            flipCounter = initFlipCounter % 128;
            return true;
        } else {
            int currFlipCounter2 = prevFlipCounter + 5;
            flipCounter = currFlipCounter2 % 128;
            if (currFlipCounter2 % 2 != 0) {
                return false;
            }
            try {
                Object[] emptyObject = null;
                int emptyObjectFlag = emptyObject.length;
            } catch (Throwable th) {
                throw th;
            }
        }
        return false;
    }
    
    /**
     * Adds "package", "installer", "versionCode", "versionName" and "label" to the given object; a
     * failure on one key group does not stop the later ones.
     */
    public static void putPackageInfo(Context context, JSONObject info) {
        int currFlipCounter = flipCounter + 91;
        prevFlipCounter = currFlipCounter % 128;
        int multiplier$ = currFlipCounter % 2 == 0 ? 15 : 35;
        String logTag;
        String appPackage;
        String packageKey;
        
        switch (multiplier$) {
        case 15: logTag = "DRALATEC PackageInfoHelper";
            appPackage = context.getPackageName();
            packageKey = "package";
            break;
        default: logTag = "DRALATEC PackageInfoHelper";
            appPackage = context.getPackageName();
            packageKey = "package";
        }
        try {
            // Put first and on its own, since later lookups reuse appPackage even when this put
            // fails.
            info.put(packageKey, appPackage);
        } catch ( JSONException jex ) {
            LogUtils.LogError( logTag, "Failed to add the package name", jex );
        }
        
        PackageManager pm = context.getPackageManager();
        try {
            String valueKey = "installer";
            String installerPackageName = pm.getInstallerPackageName(appPackage);
            // With org.json, a null installer name removes the "installer" key instead of storing
            // a null.
            info.put(valueKey, installerPackageName);
            int currFlipCounter2 = flipCounter + 69;
            prevFlipCounter = currFlipCounter2 % 128;
        } catch ( JSONException jex ) {
            String jexMsg = "Failed to add the installer: " + jex.getLocalizedMessage();
            LogUtils.LogDebug( logTag, jexMsg );
        }
        
        PackageInfo pkgInfo;
        try {
            pkgInfo = pm.getPackageInfo(appPackage, 0);
            
            String valueKey = "versionCode";
            // Stored as text, e.g. version code 12 becomes "12".
            String versionCode = Integer.toString(pkgInfo.versionCode);
            info.put( valueKey, versionCode );
            
            valueKey = "versionName";
            String versionName = pkgInfo.versionName;
            info.put(valueKey, versionName);
        } catch ( PackageManager.NameNotFoundException e )  {
            String nnfMsg = "Package not found: " + appPackage + ", error: " + e.getLocalizedMessage();
            LogUtils.LogDebug( logTag, nnfMsg );
        } catch ( JSONException jex ) {
            String jexMsg = "Failed to add the version: " + jex.getLocalizedMessage();
            LogUtils.LogDebug( logTag, jexMsg );
        }
        
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(appPackage, 0);
            String valueKey = "label";
            // The label is turned into a plain String before storing, since the PackageManager
            // returns a CharSequence.
            CharSequence applicationLabel = pm.getApplicationLabel(appInfo);
            String label = applicationLabel.toString();
            info.put(valueKey, label);
        } catch ( PackageManager.NameNotFoundException e ) {
            String nnfMsg = "Package not found: " + appPackage + ", error: " + e.getLocalizedMessage();
            LogUtils.LogDebug( logTag, nnfMsg );
        } catch ( JSONException jex ) {
            String jexMsg = "Failed to add the label: " + jex.getLocalizedMessage();
            LogUtils.LogDebug( logTag, jexMsg );
        }
    }
    
    /**
     * Returns the app's own versionName, or null when the package lookup fails; versionName can
     * itself be null.
     */
    public static String getVersionName(Context context) {
        int currFlipCounter = prevFlipCounter + 93;
        flipCounter = currFlipCounter % 128;
        
        PackageManager pm = context.getPackageManager();
        String appPackage = context.getPackageName();
        String versionName;
        
        try {
            PackageInfo container = pm.getPackageInfo(appPackage, 0);
            versionName = container.versionName;
        }
        catch ( PackageManager.NameNotFoundException e ) {
            String tag = "DRALATEC PackageInfoHelper";
            String errorMsg = "Package not found: " + appPackage + ", error: " + e.getLocalizedMessage();
            LogUtils.LogDebug( tag, errorMsg );
            return null;
        }
        int currFlipCounter2 = flipCounter + 25;
        prevFlipCounter = currFlipCounter2 % 128;
        if ( currFlipCounter2 % 2 != 0) {
            PackageInfoHelper nullInstance = null;
            nullInstance.hashCode();
        }
        return versionName;
    }
    
    /**
     * Probes for two runtime classes by name and returns "u", "r" or "n"; the first class is
     * checked first, so it wins when both are present. Class.forName also runs the found class's
     * static initialisers.
     */
    public static String detectPlatform() {
        int currFlipCounter = flipCounter + 87;
        prevFlipCounter = currFlipCounter % 128;
        String result;
        try {
            Class.forName("com.unity3d.player.UnityPlayer");
            // Only this branch reaches the counter update below; the other outcomes return from
            // inside the catch.
            result = "u";
        } catch (ClassNotFoundException e) {
            try {
                Class.forName("com.facebook.react.bridge.ReactApplicationContext");
                return "r";
            } catch (ClassNotFoundException ue) {
                return "n";
            }
        }
        int currFlipCounter2 = flipCounter + 37;
        prevFlipCounter = currFlipCounter2 % 128;
        return result;
    }
    
    // Decodes length chars of encodedChars from offset with an index-dependent XOR key.
    private static String decodeString(int length, int offset, char symbolKey) {
        int currFlipCounter = flipCounter + 65;
        prevFlipCounter = currFlipCounter % 128;
        char resultChars[] = new char[length];
        int indexMultiplier = 0;
        
        for (; indexMultiplier < length;) {
            int currFlipCounter2 = flipCounter + 95;
            prevFlipCounter = currFlipCounter2 % 128;
            resultChars[indexMultiplier] = (char)(encodedChars[indexMultiplier + offset] ^ (long)indexMultiplier * keyMultiplier ^ (long)symbolKey);
            indexMultiplier++;
            currFlipCounter2 = flipCounter + 47;
            prevFlipCounter = currFlipCounter2 % 128;
        }
        return new String(resultChars);
    }    
}
