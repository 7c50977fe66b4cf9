/*
 * Defers one of several static calls until run: the constructor stores a kind code and three
 * untyped arguments, and run casts those arguments to the types the chosen call needs and forwards
 * them. Kinds 0 to 5 each reach a different static helper. Any other kind treats the arguments as
 * an intent service, an intent and a completion source, handles the intent and then completes the
 * source.
 */
package app.dispatch4;

import android.content.Context;
import android.content.Intent;

import androidx.browser.customtabs.CustomTabsSession;

import com.applovin.impl.a1_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.SettableFuture;
import com.google.firebase.messaging.EnhancedIntentService;
import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.jd_2;

import io.bidmachine.media3.common.util.Util;
import io.bidmachine.media3.exoplayer.source.MediaLoadData;
import io.bidmachine.media3.exoplayer.source.MediaSource;
import io.bidmachine.media3.exoplayer.source.MediaSourceEventListener;
import io.bidmachine.media3.exoplayer.source.ads.AdsMediaSource;

import java.io.IOException;

public final class ActionRunnable2 implements Runnable {
  /**
   * Chooses the branch in run; values 0 to 5 select a helper, and every other value falls through
   * to the intent handling after the switch.
   */
  public final int kind;
  /**
   * The three arguments get their types only inside run, so a wrong type passed to the constructor
   * surfaces as a ClassCastException when run executes, not at construction.
   */
  public final Object first;
  public final Object second;
  public final Object third;

  public ActionRunnable2(Object first, Object second, Object third, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0: {
        Object config = first;
        Object cache = second;
        Object context = third;
        jd_2.a((AdConfig.WebAssetCacheConfig)config, ((jd_2)cache), ((Context)context));
        return;
      }
      case 1: {
        Object opener = first;
        Object ad = second;
        Object session = third;
        a1_2.c(((a1_2)opener), ((com.applovin.impl.sdk.ad.b_2)ad), ((CustomTabsSession)session));
        return;
      }
      case 2: {
        Object sdk = first;
        Object ad = second;
        Object context = third;
        com.applovin.impl.sdk.l_2.b(((com.applovin.impl.sdk.l_2)sdk), ((com.applovin.impl.sdk.ad.b_2)ad), ((Context)context));
        return;
      }
      case 3: {
        Object future = first;
        Object runnable = second;
        Object result = third;
        Util.e(((SettableFuture)future), ((Runnable)runnable), result);
        return;
      }
      case 4: {
        Object dispatcher = first;
        Object listener = second;
        Object data = third;
        MediaSourceEventListener.EventDispatcher.d(((MediaSourceEventListener.EventDispatcher)dispatcher), ((MediaSourceEventListener)listener), ((MediaLoadData)data));
        return;
      }
      case 5: {
        Object source = first;
        Object periodId = second;
        Object error = third;
        AdsMediaSource.b_2.b(((AdsMediaSource.b_2)source), ((MediaSource.MediaPeriodId)periodId), ((IOException)error));
        return;
      }
    }
    // Reached for any kind outside 0 to 5, because every case above returns.
    Object handlerValue = first;
    Object intentValue = second;
    Object completionValue = third;
    EnhancedIntentService handler = (EnhancedIntentService)handlerValue;
    Intent intent = (Intent)intentValue;
    TaskCompletionSource completion = (TaskCompletionSource)completionValue;
    try {
      handler.handleIntent(intent);
    }
    finally {
      // Runs even if handleIntent throws, so whoever waits on the completion's task is still
      // released; the exception then propagates out of run.
      completion.setResult(null);
    }
  }
}
