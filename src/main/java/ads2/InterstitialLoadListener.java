/*
 * Handles load events for InterstitialAdProvider's current interstitial by writing the provider's
 * shared fields. On failure it sets loadStartTime to 0 so the 60-second in-flight guard stops
 * blocking, then asks the retry helper to call doLoadAd later. On success it resets retries,
 * records loadedTime for the freshness check, clears loadStartTime, notifies registry listeners
 * and stops the load trace.
 */
package ads2;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

import ads.mediation.AdListener2;
import ads.mediation.AdListenerRegistry;
import ads.mediation.AdRetryHelper;

import java.util.ArrayList;

final class InterstitialLoadListener extends InterstitialAdProvider.InterstitialDisplayAdapter {
    private final InterstitialAdProvider provider;

    InterstitialLoadListener(InterstitialAdProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError error) {
        InterstitialAdProvider.logger.error("==> onAdLoadFailed, errorCode: " + error.getCode() + ", message: " + error.getMessage() +
                ", retried: " + (long) provider.retryController.retryTimes, null);

        // Reset property
        provider.loadStartTime = 0;

        // Retry
        provider.retryController.scheduleRetry(new AdRetryHelper.RetryCallback() {
            @Override
            public void onRetry() {
                // Calls doLoadAd rather than loadAd, so the retry helper's count is not reset
                // between attempts.
                provider.doLoadAd();
            }
        });
    }

    @Override
    public void onAdLoaded(@NonNull MaxAd ad) {
        InterstitialAdProvider.logger.info("==> onAdLoaded, revenue: " + ad.getRevenue());

        // Reset retryController and update some flag.
        provider.retryController.reset();
        // Starts the freshness window that isAdReady checks through TimeUtils.isFresh.
        provider.loadedTime = SystemClock.elapsedRealtime();
        // Clears the in-flight marker, so a doLoadAd right after this ad is shown or fails is not
        // held back by the 60-second guard.
        provider.loadStartTime = 0;

        // Notify out-caller with event
        final ArrayList<AdListener2> adListeners = AdListenerRegistry.instance.listeners;
        if (!adListeners.isEmpty()) {
            for (AdListener2 listener : adListeners) {
                listener.onAdLoaded();
            }
        }

        // The trace was started in doLoadAd just before loadAd.
        if (provider.loadTrace != null) {
            provider.loadTrace.stop();
        }
    }
}
