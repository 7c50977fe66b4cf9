/*
 * Receives load results for MaxRewardedAdProvider and updates its public state. A failure clears
 * the in-progress stamp and hands a RetryLoadTask to the provider's retry helper. A success resets
 * retries, records the load time, notifies registered AdListener2 listeners and stops the load
 * trace.
 */
package ads2;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.google.firebase.perf.metrics.Trace;

import ads.mediation.AdListener2;
import ads.mediation.AdListenerRegistry;
import retry.RetryLoadTask;

public final class RewardedAdLoadListener extends MaxRewardedAdProvider.DisplayAdapter {

    public final MaxRewardedAdProvider provider;

    public RewardedAdLoadListener(MaxRewardedAdProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onAdLoadFailed(@NonNull final String adUnitId, @NonNull final MaxError error) {
        MaxRewardedAdProvider.logger.info("==> onAdLoadFailed, errorCode: " + error.getCode() + ", msg: " + error.getMessage());

        // Zeroing the stamp lets the retried load pass the one-minute in-progress check in
        // doLoadAd.
        provider.loadStartTime = 0L;

        final RetryLoadTask retryLoadTask = new RetryLoadTask(RewardedAdLoadListener.this);
        provider.retryState.scheduleRetry(retryLoadTask);
    }

    @Override
    public void onAdLoaded(@NonNull final MaxAd ad) {
        MaxRewardedAdProvider.logger.info("==> onAdLoaded, revenue: " + ad.getRevenue());

        provider.retryState.reset();
        // loadedTime feeds the freshness check in isReady, and the zero stamp marks the load as
        // finished.
        provider.loadedTime = SystemClock.elapsedRealtime();
        provider.loadStartTime = 0L;

        for (AdListener2 listener : AdListenerRegistry.instance.listeners) {
            listener.onAdLoaded();
        }

        final Trace trace = provider.trace;
        if (trace != null) {
            trace.stop();
        }
    }
}
