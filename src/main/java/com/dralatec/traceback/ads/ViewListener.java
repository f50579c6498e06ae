package com.dralatec.traceback.ads;

import android.view.View;

public abstract interface ViewListener
{
  public abstract void onViewShown(View view);

  public abstract void onViewHidden(View view);
}
