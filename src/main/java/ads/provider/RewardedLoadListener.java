/*
 * Load listener installed by MaxRewardedAdProvider.loadRewardedAd; its display callbacks are
 * no-ops inherited from RewardedDisplayAdapter. On success it resets retries, stamps loadedTime,
 * clears loadStartTime and notifies the owner's listeners; the ad itself stays in
 * provider.rewardedAd, which was set when the load began. On failure it clears the stamp and
 * schedules a retry.
 */
package ads.provider;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.velvotra.core.AdsManager;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

import java.util.ArrayList;

public final class RewardedLoadListener extends MaxRewardedAdProvider.RewardedDisplayAdapter {

    public final MaxRewardedAdProvider provider;

    public RewardedLoadListener(MaxRewardedAdProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onAdLoaded(@NonNull MaxAd ad) {
        MaxRewardedAdProvider.logger.debug("==> onAdLoaded, revenue: " + ad.getRevenue());

        provider.retryState.reset();
        // isLoaded measures its four-hour freshness window from this stamp.
        provider.loadedTime = SystemClock.elapsedRealtime();
        provider.loadStartTime = 0;

        ArrayList<AdsManager.AdsListener> listeners = provider.owner.listeners;
        if (!listeners.isEmpty()) {
            for (AdsManager.AdsListener listener : listeners) {
                listener.onAdLoaded();
            }
        }
    }

    @Override
    public final void onAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError error) {
        MaxRewardedAdProvider.logger.debug("==> onAdLoadFailed, errorCode: " + error.getCode()
                + ", msg: " + error.getMessage());

        provider.loadStartTime = 0;
        // Passing true skips the already-loaded check, and calling loadRewardedAd directly keeps
        // the retry count from being reset.
        provider.retryState.scheduleRetry(() -> provider.loadRewardedAd(true));
    }
}
