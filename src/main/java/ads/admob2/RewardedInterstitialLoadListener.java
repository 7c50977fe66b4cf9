/*
 * Receives the outcome of one rewarded-interstitial load and records it on the provider that
 * started it. Success stores the ad, clears retry state, stamps loadedAt and clears the in-flight
 * marker before notifying registered listeners; failure clears the ad and the marker and schedules
 * provider.doLoadAd through the retry scheduler.
 */
package ads.admob2;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.velvotra.core.AdsManager;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import java.util.ArrayList;

public final class RewardedInterstitialLoadListener extends RewardedInterstitialAdLoadCallback {
    public final RewardedInterstitialProvider provider;

    public RewardedInterstitialLoadListener(RewardedInterstitialProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
        RewardedInterstitialProvider.LOG.debug("==> onAdLoaded");

        provider.rewardedInterstitialAd = rewardedInterstitialAd;

        provider.retryScheduler.reset();
        provider.loadedAt = SystemClock.elapsedRealtime();
        // The ad is stored before the marker drops, so a doLoadAd call made from a listener below
        // stops at the already-loaded check rather than starting a second request.
        provider.loadingStartedAt = 0;

        ArrayList<AdsManager.AdsListener> listeners = provider.callbacks.listeners;
        if (!listeners.isEmpty()) {
            for (AdsManager.AdsListener listener : listeners) {
                listener.onAdLoaded();
            }
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        RewardedInterstitialProvider.LOG.error("==> onAdFailedToLoad, errorCode: " + loadAdError.getCode() + ", msg: " + loadAdError.getMessage(), null);
        provider.rewardedInterstitialAd = null;
        provider.loadingStartedAt = 0;
        // The retried doLoadAd runs the full gate sequence again, including the already-loaded
        // check.
        provider.retryScheduler.scheduleRetry(provider::doLoadAd);
    }
}
