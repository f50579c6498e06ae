/*
 * Lists installed applications on a worker thread and hands the result to an InstalledAppsCallback
 * on the main thread. The PackageManager query runs in safeRun. Any exception there is logged and
 * replaced by an empty list, so the callback still fires. A private helper rebuilds a string from
 * a char array that CharShuffler has reordered with a fixed key.
 */
package com.dralatec.traceback.ads;

import android.content.pm.ApplicationInfo;

import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.SafeRunnable;

import java.util.ArrayList;
import java.util.List;

final class InstalledAppsRunnable extends SafeRunnable {
  private static long key = -7443608008154575446L;
  final InstalledPackages.InstalledAppsCallback callback;
  private static int index = 0;
  private static int seed = 1;
  private InstalledPackages owner;

  InstalledAppsRunnable(InstalledPackages installedPackages, InstalledPackages.InstalledAppsCallback installedAppsCallback) {
    this.owner = installedPackages;
    this.callback = installedAppsCallback;
  }

  @Override
  public final void safeRun() {
    List<ApplicationInfo> list;
    try {
      list = InstalledPackages.contextOf(this.owner).getPackageManager().getInstalledApplications(0);
      int i = seed + 71;
      index = i % 128;
    } catch (Exception e) {
      LogUtils.LogError("DRALATEC InstalledPackages", "Failed to list the installed apps: " + e.getLocalizedMessage());
      // An empty list means the callback cannot tell a failed query from one with no results.
      list = new ArrayList<>();
    }
    // Effectively final copy so the anonymous runnable can capture it. The callback runs on the
    // main thread, not on this worker.
    final List<ApplicationInfo> installedApps = list;
    ThreadHelper.runOnMainThread(new SafeRunnable() {
      @Override
      public final void safeRun() {
        InstalledAppsRunnable.this.callback.accept(installedApps);
      }
    });
  }

  // decodes an obfuscated string
  private static String decodeString(String str) {
    char[] charArray = null;
    if ((str == null ? 1 : 0) != 1) {
      int next = seed + 91;
      index = next % 128;
      int i = 30;
      if (next % 2 != 0) {
        i = 84;
      }
      if (i == 84) {
        charArray = str.toCharArray();
        throw null;
      }
      charArray = str.toCharArray();
    }
    // The chars are reordered with the fixed key before the per-character mixing below.
    char[] shuffleChars = CharShuffler.shuffleChars(key, charArray);
    int i3 = index + 111;
    seed = i3 % 128;
    // Each char from position 4 on is XORed with one of the first four chars (cycling by i4 % 4)
    // and with (i4 - 4) times key. The first four are then dropped, so a 10-char input yields 6
    // chars.
    for (int i4 = 4; i4 < shuffleChars.length; i4++) {
      shuffleChars[i4] = (char) ((int) (((long) shuffleChars[i4]) ^ (((long) shuffleChars[i4 % 4]) ^ (((long) (i4 - 4)) * key))));
      int i2 = index + 23;
      seed = i2 % 128;
    }
    return new String(shuffleChars, 4, shuffleChars.length - 4);
  }
}
