/*
 * Callback pair reporting that a view was added or removed.
 */
package com.dralatec.traceback.ads;

import android.view.View;

public abstract interface ViewListener
{
  public abstract void onViewRemoved(View view);

  public abstract void onViewAdded(View view);
}
