/*
 * Start and stop notifications passed to the task monitors' constructors.
 */
package com.dralatec.traceback.ads;

public abstract interface TaskListener
{
  public abstract void onStart();
  public abstract void onStop();
}
