/*
 * Abstract SafeRunnable subtype adding no members; subclasses still implement safeRun.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

public abstract class SafeTask extends SafeRunnable {
}
