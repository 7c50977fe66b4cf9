/*
 * Receives the result of one interstitial load request and writes it back into the provider's
 * shared state. On success it stores the ad, stamps lastLoadTime, resets retries, notifies
 * registry listeners and stops the load trace. On failure it clears the ad and lastRequestTime and
 * schedules a ReloadTask through the retry helper.
 */
package adapter.admob;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.perf.metrics.Trace;

import ads.mediation.AdListener2;
import ads.mediation.AdListenerRegistry;

import tasks.ReloadTask;

import java.util.List;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdmobInterstitialAdProvider provider;

    /** 绑定外部 provider 以便在加载完成时兑现回调。 */
    public InterstitialLoadCallback(AdmobInterstitialAdProvider provider) {
        super();
        this.provider = provider;
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadError) {
        AdmobInterstitialAdProvider.LOG.error("==> onAdFailedToLoad, errorCode: " + loadError.getCode() + ", msg: " + loadError.getMessage() + ", retried: " + (long) provider.retryPolicy.retryTimes, null);
        provider.interstitialAd = null;
        // Clearing lastRequestTime lets the next doLoadAd pass the 60-second in-flight check at
        // once instead of waiting out the window.
        provider.lastRequestTime = 0L;
        // The trace is not stopped on failure. It keeps running until a later request replaces it.
        provider.retryPolicy.scheduleRetry(new ReloadTask(this));
    }

    @Override
    public final void onAdLoaded(@NonNull Object ad) {
        InterstitialAd interstitialAd = (InterstitialAd) ad;
        AdmobInterstitialAdProvider.LOG.info("==> onAdLoaded, adSourceName: " + AdUtils.getAdSourceName(interstitialAd.getResponseInfo()));
        provider.interstitialAd = interstitialAd;
        provider.retryPolicy.reset();
        provider.lastLoadTime = SystemClock.elapsedRealtime();
        // A lastRequestTime of 0 marks no request in flight. From here on, isReady and
        // lastLoadTime decide whether another load is needed.
        provider.lastRequestTime = 0L;
        List<AdListener2> listeners = (List) AdListenerRegistry.instance.listeners;
        if (!listeners.isEmpty()) {
            for (AdListener2 listener : listeners) {
                AdListener2 o = listener;
                o.onAdLoaded();
            }
        }
        Trace trace = provider.loadTrace;
        if (trace != null) {
            trace.stop();
        }
    }
}
