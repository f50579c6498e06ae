/*
 * Answers package queries through the application Context's PackageManager: installed-app lists,
 * filtering a caller's package names down to the installed ones, install and update times, an
 * installed check, and the uid of the Google Play services package. The two list methods post an
 * InstalledAppsRunnable to a worker through ThreadHelper and deliver results on the main thread.
 * The other lookups run synchronously on the calling thread. Their PackageManager failures are
 * caught and turned into 0, null or -1.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dralatec.traceback.LogUtils;

import java.util.ArrayList;
import java.util.List;

public final class InstalledPackages {
  private static long decodeKey = 7193653359846288236L;
  static int index = 0;
  static int seed = 1;
  Context context;

  public InstalledPackages(Context context2) {
    // Keeps the application context rather than the one passed in, so holding this object does not
    // keep an Activity alive.
    this.context = context2.getApplicationContext();
  }

  /**
   * Static accessor that InstalledAppsRunnable uses to reach the stored context.
   */
  static Context contextOf(InstalledPackages installedPackages) {
    int i = seed + 13;
    index = i % 128;
    Context context = installedPackages.context;
    if (i % 2 != 0) {
      throw null;
    }
    int i2 = index + 33;
    seed = i2 % 128;
    return context;
  }

  /**
   * Returns without waiting. The listener later receives the full list on the main thread,
   * possibly empty after a failed query.
   */
  public final void getInstalledApps(InstalledAppsCallback listener) {
    ThreadHelper.postToWorker(new InstalledAppsRunnable(this, listener));
    int next = seed + 93;
    index = next % 128;
    int i = 23;
    if (next % 2 != 0) {
      i = 96;
    }
    if (i != 96) {
      return;
    }
    throw null;
  }

  /**
   * Matching is by exact package name through List.contains. Results follow the device list order,
   * and each installed name appears once even if packageNames repeats it.
   */
  public final void filterInstalled(final List<String> packageNames, final PackageNamesCallback packageNamesListener) {
    ThreadHelper.postToWorker(new InstalledAppsRunnable(this, new InstalledAppsCallback() {
      @Override
      public final void accept(List<ApplicationInfo> list) {
        List<String> arrayList = new ArrayList<>();
        for (ApplicationInfo applicationInfo : list) {
          if (packageNames.contains(applicationInfo.packageName)) {
            arrayList.add(applicationInfo.packageName);
          }
        }
        packageNamesListener.accept(arrayList);
      }
    }));
    int i = seed + 21;
    index = i % 128;
    if ((i % 2 != 0 ? 18 : 73) != 18) {
      return;
    }
    throw null;
  }

  // decodes an obfuscated string
  private static String decodeString(String str) {
    // Characters from position 4 on are mixed with the first four chars and decodeKey. The
    // returned string omits those first four, so a 10-char input gives 6 chars.
    char[] charArray = str != null ? str.toCharArray() : null;
    char[] shuffleChars = CharShuffler.shuffleChars(decodeKey, charArray);
    int i = seed + 113;
    index = i % 128;
    int i2 = 4;
    while (i2 < shuffleChars.length) {
      int i5 = seed + 59;
      index = i5 % 128;
      if (i5 % 2 != 0) {
        int i3 = i2 % 2;
        shuffleChars[i2] = (char) ((int) (((long) shuffleChars[i2] | ((long) shuffleChars[i2 + 5])) + (((long) i3) / decodeKey)));
        i2 += 117;
        continue;
      }
      shuffleChars[i2] = (char) ((int) (((long) shuffleChars[i2]) ^ (((long) shuffleChars[i2 % 4]) ^ (((long) (i2 - 4)) * decodeKey))));
      i2++;
    }
    String str2 = new String(shuffleChars, 4, shuffleChars.length - 4);
    int next = seed + 95;
    index = next % 128;
    int i4 = 13;
    if (next % 2 != 0) {
      i4 = 57;
    }
    if (i4 == 13) {
      return str2;
    }
    throw null;
  }

  /**
   * Returns the package's firstInstallTime in milliseconds since the epoch, or 0 when the package
   * is missing or the lookup throws.
   */
  public final long getFirstInstallTime(String str) {
    PackageManager packageManager;
    int next = index + 105;
    seed = next % 128;
    boolean z = true;
    if (next % 2 == 0) {
      z = false;
    }
    try {
      if (!z) {
        packageManager = this.context.getPackageManager();
      } else {
        packageManager = this.context.getPackageManager();
      }
      return packageManager.getPackageInfo(str, 0).firstInstallTime;
    } catch (Throwable th) {
      return 0;
    }
  }

  /**
   * Reads lastUpdateTime the same way and returns 0 when the package is missing or the lookup
   * throws.
   */
  public final long getLastUpdateTime(String str) {
    PackageInfo packageInfo;
    int next = index + 25;
    seed = next % 128;
    int i = 24;
    if (next % 2 == 0) {
      i = 29;
    }
    long j;
    try {
      if (i != 29) {
        packageInfo = this.context.getPackageManager().getPackageInfo(str, 0);
      } else {
        packageInfo = this.context.getPackageManager().getPackageInfo(str, 1);
      }
      j = packageInfo.lastUpdateTime;
    } catch (Throwable th) {
      return 0;
    }
    boolean z = false;
    int i3 = seed + 21;
    index = i3 % 128;
    if (i3 % 2 == 0) {
      z = true;
    }
    if (!z) {
      throw null;
    }
    return j;
  }

  /**
   * NameNotFoundException means the package is absent and returns null without logging. Any other
   * failure is logged first and then also returns null.
   */
  private ApplicationInfo findApplicationInfo(String str) {
    int next = index + 3;
    seed = next % 128;
    boolean z = next % 2 == 0;
    ApplicationInfo applicationInfo;
    try {
      applicationInfo = (z ? this.context.getPackageManager() : this.context.getPackageManager()).getApplicationInfo(str, 0);
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    } catch (Exception e2) {
      LogUtils.LogError("DRALATEC InstalledPackages", "Failed to read the package: " + e2.getLocalizedMessage());
      return null;
    }
    int i2 = index + 103;
    seed = i2 % 128;
    return applicationInfo;
  }

  /**
   * "Installed" here means findApplicationInfo found an ApplicationInfo for this exact package
   * name.
   */
  public final boolean isInstalled(String str) {
    int i = seed + 73;
    index = i % 128;
    ApplicationInfo applicationInfo = findApplicationInfo(str);
    if (i % 2 == 0) {
      if ((applicationInfo != null ? ':' : 29) != ':') {
        return false;
      }
    } else {
      throw null;
    }
    int i2 = index + 19;
    seed = i2 % 128;
    int i3 = index + 87;
    seed = i3 % 128;
    return true;
  }

  /**
   * Reads the uid from the Google Play services package's ApplicationInfo. A return of -1 signals
   * that the package was not found.
   */
  public final int getPlayServicesUid() {
    ApplicationInfo applicationInfo;
    int i = 1;
    int next = index + 45;
    seed = next % 128;
    if (next % 2 != 0) {
      applicationInfo = findApplicationInfo("com.google.android.gms");
      if ((applicationInfo != null ? (char) 0 : 1) == 0) {
        return applicationInfo.uid;
      }
    } else {
      applicationInfo = findApplicationInfo("com.google.android.gms");
      int i4 = 62 / 0;
      if ((applicationInfo != null ? '>' : '@') != '@') {
        return applicationInfo.uid;
      }
    }
    int i3 = seed + 95;
    index = i3 % 128;
    if (i3 % 2 != 0) {
      i = 0;
    }
    if (i != 0) {
      return -1;
    }
    throw null;
  }

  /**
   * Receives the installed-app list from getInstalledApps on the main thread.
   */
  public static abstract interface InstalledAppsCallback {
    public abstract void accept(List<ApplicationInfo> list);
  }

  /**
   * Receives the subset of names passed to filterInstalled that are installed.
   */
  public static abstract interface PackageNamesCallback {
    public abstract void accept(List<String> list);
  }
}
