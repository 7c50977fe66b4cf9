/*
 * Runnable whose constructor fixes one of two jobs: mode 0 shows the loader's current showable ad
 * on an activity, and mode 1 passes a typeface to a font callback when one is set.
 */
package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.graphics.Typeface;

import fontrequests.FontLoadCallback;
import fontres.FontResources;
import typefaces.TypefaceLoader;

/**
 * Runnable that either shows the loader's current ad (mode 0) or
 * delivers a loaded typeface to a font callback (mode 1).
 */
public final class AdTask implements Runnable {

  /**
   * Holds the loader in mode 0 and the typeface in mode 1, so its real type is known only through
   * the casts in run.
   */
  public final Object subject;
  public final Object t;
  public final int mAdType;

  public AdTask(ScarAdLoaderBase t, Activity s) {
    this.mAdType = 0;
    this.t = s;
    this.subject = t;
  }

  @Override
  public final void run() {
    switch (mAdType) {
      case 0:
        ((ScarAdLoaderBase) subject).adHandler.show((Activity) t);
        return;

      default:
        FontResources.TypefaceCallback callback = ((TypefaceLoader.CallbackAdapter) t).callback;
        if (callback != null) {
          callback.onTypefaceReady((Typeface) subject);
        }
        return;
    }
  }

  public AdTask(FontLoadCallback t, Typeface s) {
    this.mAdType = 1;
    this.t = t;
    this.subject = s;
  }
}
