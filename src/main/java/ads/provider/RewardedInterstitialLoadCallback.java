/*
 * Final load callback for AdmobRewardedInterstitialAdProvider. On success it caches the ad, clears
 * the retry state and the in-flight stamp and stamps loadedTime. On failure it clears the stamp
 * and schedules loadRewardedInterstitialAd(true) through the retry helper, leaving the retry count
 * to grow.
 */
package ads.provider;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

public final class RewardedInterstitialLoadCallback extends RewardedInterstitialAdLoadCallback {

    public final AdmobRewardedInterstitialAdProvider provider;

    public RewardedInterstitialLoadCallback(AdmobRewardedInterstitialAdProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
        AdmobRewardedInterstitialAdProvider.logger.debug("==> onAdLoaded");

        provider.loadedAd = ad;

        provider.retryState.reset();
        // A loadStartTime of 0 marks the provider as idle.
        provider.loadStartTime = 0;
        provider.loadedTime = SystemClock.elapsedRealtime();
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError error) {
        AdmobRewardedInterstitialAdProvider.logger.error("==> onAdLoadFailed, errCode: " + error.getCode()
                + ", msg: " + error.getMessage() + ", retried: " + (long) provider.retryState.retryCount, null);

        // The stamp is cleared before scheduling, so the retry is not treated as a load still in
        // flight.
        provider.loadStartTime = 0;
        provider.retryState.scheduleRetry(() -> {
            provider.loadRewardedInterstitialAd(true);
        });
    }
}
