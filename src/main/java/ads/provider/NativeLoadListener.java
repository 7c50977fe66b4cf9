/*
 * Receives load results for a loader created by MaxNativeAdProvider and writes them back into the
 * provider's public fields. On failure it clears the cached ad and the in-flight stamp and
 * schedules loadAdInternal through the retry helper. On success it caches the ad, resets retries,
 * stamps loadedTime and notifies the owner's listeners. It then offers the ad to the presenter on
 * top of the registry stack, handing it off and starting the next load when that presenter is a
 * Max one.
 */
package ads.provider;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvotra.core.AdsManager;
import com.velvotra.core.PresenterRegistry;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import java.util.ArrayList;
import java.util.Stack;

public final class NativeLoadListener extends MaxNativeAdListener {

    public final MaxNativeAdProvider provider;

    public NativeLoadListener(MaxNativeAdProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onNativeAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError error) {
        MaxNativeAdProvider.logger.debug("==> onNativeAdLoadFailed, code: " + error.getCode() + ", msg: " + error.getMessage());
        provider.loadedAd = null;
        // Zeroing the stamp clears the 60-second in-flight window, so the retried loadAdInternal
        // is not skipped as already loading.
        provider.loadStartTime = 0;
        // The retry calls loadAdInternal rather than loadAd, so the retry count is not reset
        // between attempts.
        provider.retryState.scheduleRetry(() -> provider.loadAdInternal());
    }

    @Override
    public final void onNativeAdLoaded(@Nullable MaxNativeAdView nativeAdView, @NonNull MaxAd ad) {
        MaxNativeAdProvider.logger.debug("==> onNativeAdLoaded, revenue: " + ad.getRevenue());
        provider.loadedAd = ad;

        provider.retryState.reset();
        provider.loadedTime = SystemClock.elapsedRealtime();
        // Zeroing here lets the loadAdInternal after a hand-off start at once.
        provider.loadStartTime = 0;

        ArrayList<AdsManager.AdsListener> listeners = provider.owner.listeners;
        if (!listeners.isEmpty()) {
            for (AdsManager.AdsListener listener : listeners) {
                listener.onAdLoaded();
            }
        }

        // Hand the freshly loaded ad to a waiting presenter, if there is one
        Stack<AdsManager.NativeAdPresenter2> presenters = PresenterRegistry.getInstance().presenters;
        AdsManager.NativeAdPresenter2 presenter = presenters.isEmpty() ? null : presenters.peek();

        // A presenter of another type gets nothing and stays registered, and the ad stays
        // cached in the provider.
        if (presenter instanceof MaxNativeAdPresenter) {
            // Only the top presenter is considered; it is popped so it receives exactly one ad,
            // and the hand-off, clearing and reload mirror setPresenter.
            presenters.pop();
            MaxNativeAdPresenter maxNativeAdPresenter = (MaxNativeAdPresenter) presenter;
            maxNativeAdPresenter.onLoaded(ad, provider.nativeAdLoader, null);
            provider.loadedAd = null;
            provider.nativeAdLoader = null;

            provider.loadAdInternal();
        }
    }
}
