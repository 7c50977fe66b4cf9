/*
 * Handles the outcome of one MAX interstitial load request. A loaded ad with non-zero revenue is
 * stored as the provider's lastAd, and the base provider's load id, load time and retry state are
 * reset. The latch is then counted down and each registered AdListener2 is told. A zero-revenue ad
 * or a failed load goes to the AdLoadErrorListener instead. A toast with network and revenue
 * appears only when a flag in the ad_config preferences is set.
 */
package ads.max;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

import ads.mediation.AdListenerRegistry;
import ads.mediation.AdListener2;

import app.ads.BaseRetryBenchAdProvider;
import app.ads.BaseRetryBenchAdProvider.AdLoadErrorListener;

public final class MaxInterstitialLoadListener extends MaxInterstitialProvider.EmptyAdListener {

    public final MaxInterstitialProvider provider;
    public final AdLoadErrorListener callback;
    public final Activity activity;

    public MaxInterstitialLoadListener(MaxInterstitialProvider provider, AdLoadErrorListener callback, Activity activity) {
        this.provider = provider;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(@NonNull MaxAd maxAd) {
        double revenue = maxAd.getRevenue();
        // A zero revenue is reported as an error with code 0, so lastAd keeps whatever value it
        // had before.
        if (revenue == 0) { // skip ads whose revenue is 0
            MaxInterstitialProvider.log.error("onAdLoaded but adRevenue is 0, network: " + maxAd.getNetworkName() + ", skip the loaded ads", null);
            callback.onError(0, "adRevenue is 0, skip the loaded ads");
            return;
        }

        provider.lastAd = maxAd;
        BaseRetryBenchAdProvider baseProvider = callback.provider;
        baseProvider.debugLog("==> onAdLoaded, param: " + baseProvider.param);
        // A fresh random id marks this load; loadTime uses elapsedRealtime, which wall-clock
        // changes do not affect.
        baseProvider.loadId = UUID.randomUUID().toString();
        baseProvider.loadTime = SystemClock.elapsedRealtime();
        // A success clears the retry helper and the retry delay left by earlier failed loads.
        baseProvider.retryHelper.reset();
        baseProvider.retryDelay = 0;
        // The latch is counted down only on this success path; both error paths go through
        // callback.onError instead.
        callback.latch.countDown();
        ArrayList listeners = AdListenerRegistry.instance.listeners;
        if (!listeners.isEmpty()) {
            for (Object listener : listeners) {
                ((AdListener2) listener).onAdLoaded();
            }
        }

        MaxInterstitialProvider.log.info(String.format(Locale.US, "onAdLoaded, adRevenue: %.6f, network: %s", maxAd.getRevenue(), maxAd.getNetworkName()));

        Activity activity = this.activity;
        SharedPreferences prefs = activity.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        // A null preferences object or a missing key leaves the toast off.
        boolean toast = prefs != null && prefs.getBoolean("is_show_toast_ad_info_enabled", false);
        if (toast) {
            String s = String.format(Locale.US, "[BenchAdLoaded] %s/%s, $%.6f", "max",
                    maxAd.getNetworkName(), maxAd.getRevenue());
            Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAdLoadFailed(@NonNull String s, @NonNull MaxError maxError) {
        MaxInterstitialProvider.log.error("onAdLoadFailed, error: " + maxError, null);
        callback.onError(maxError.getCode(), maxError.getMessage());
    }

}
