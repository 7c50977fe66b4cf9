/*
 * Keeps at most one preloaded native ad, together with its loader, and hands both to a presenter.
 * loadAdInternal checks, in order, the config, the unit id, cache freshness, a 60-second in-flight
 * window, foreground or background-loading, the load policy and a held activity. Only then does it
 * create a new loader whose NativeLoadListener writes the ad, the timing and the retry state back
 * into this provider. Both setPresenter and that listener transfer ownership of the ad and loader
 * and immediately start the next load.
 */
package ads.provider;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velvotra.core.AdRequestConfig;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsManager;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;

import ads.AdActivityHolder;
import ads.AdRetryHelper;
import ads.AdsConfig;
import ads.AdsUtils;
import ads2.AdLoadPolicy;
import adtype.AdType;
import app.lifecycle2.Logger2;

public final class MaxNativeAdProvider implements AdsManager.NativeAdProvider {

    public static final Logger2 logger = new Logger2("MaxNativeAdProvider");

    public final AdsManager adsManager;
    public final AdRequestConfig owner;

    /**
     * This is the loader that produced loadedAd; it is set to null once both are handed to a
     * presenter.
     */
    public MaxNativeAdLoader nativeAdLoader;

    public MaxAd loadedAd;
    /**
     * Both values are SystemClock.elapsedRealtime stamps; loadStartTime of 0 means no load is in
     * flight, and the load listener writes 0 back on success or failure.
     */
    public long loadStartTime, loadedTime;
    @NonNull
    public final AdRetryHelper retryState;

    public MaxNativeAdProvider(AdRequestConfig owner) {
        this.owner = owner;
        this.adsManager = AdsManager.getInstance();
        this.retryState = new AdRetryHelper();
    }

    @Override
    public final boolean isLoaded() {
        return loadedAd != null && AdsUtils.isWithinFourHours(loadedTime);
    }

    @Override
    public final void setPresenter(AdsManager.NativeAdPresenter2 presenter) {
        // Only a MaxNativeAdPresenter can take the ad. Clearing both fields after the hand-off
        // keeps the next loadAdInternal from destroying an ad the presenter now owns.
        if (loadedAd != null && nativeAdLoader != null) {
            if (presenter instanceof MaxNativeAdPresenter) {
                MaxNativeAdPresenter maxNativeAdPresenter = (MaxNativeAdPresenter) presenter;
                maxNativeAdPresenter.onLoaded(loadedAd, nativeAdLoader, null);
                loadedAd = null;
                nativeAdLoader = null;

                loadAdInternal();
            }
        }
    }

    @Override
    public final void pause2() {
        logger.debug("==> pauseLoadAd");
        // Pausing only resets the retry helper; a loader that is already loading is left running.
        retryState.reset();
    }

    @Override
    public final void resume2() {
        logger.debug("==> resumeLoadAd");
        // Example: a load started at 10 000 ms and resume at 50 000 ms gives 40 s, under 60 s, so
        // nothing happens. Resume at 75 000 ms gives 65 s, so loadAd runs.
        if (!isLoaded() &&
                (loadStartTime <= 0 || SystemClock.elapsedRealtime() - loadStartTime >= 60 * 1000)) {
            loadAd();
        } else {
            logger.debug("Is ready or loading, no need to load ad");
        }
    }

    @Override
    public final void loadAd() {
        // Public loads restart retry counting, while the listener's retries call loadAdInternal
        // directly so the count keeps growing.
        retryState.reset();
        loadAdInternal();
    }

    public final void loadAdInternal() {
        logger.debug("==> doLoadAd, retriedTimes: " + (long) retryState.retryCount);

        AdsConfig config = adsManager.config;
        if (config == null) {
            return;
        }

        String adUnitId = config.nativeAdUnitId;
        if (TextUtils.isEmpty(adUnitId)) {
            logger.debug("NativeAdUnitId is empty, do not load");
            return;
        }

        if (isLoaded()) {
            logger.debug("Skip loading, already loaded");
            return;
        }

        // A load older than 60 seconds with no callback is treated as abandoned and may be
        // replaced.
        if (loadStartTime > 0 && SystemClock.elapsedRealtime() - loadStartTime < 60 * 1000) {
            logger.debug("Skip loading, already loading");
            return;
        }

        if (!(config.backgroundLoading || AdsAppStateController.isAppInForeground())) {
            logger.debug("Skip loading, not foreground");
            return;
        }

        if (!((AdLoadPolicy) adsManager.adsContext).shouldLoad(AdType.Native)) {
            logger.debug("Skip loading, should not load");
            return;
        }

        Activity activity = AdActivityHolder.getInstance().activity;
        if (activity == null) {
            logger.debug("HeldActivity is empty, do not load");
            return;
        }

        // Before replacing the single loader, it destroys any ad that was never consumed (for
        // example a stale one older than four hours) and then the loader itself.
        loadStartTime = SystemClock.elapsedRealtime();
        if (nativeAdLoader != null) {
            if (loadedAd != null) {
                nativeAdLoader.destroy(loadedAd);
                loadedAd = null;
            }
            nativeAdLoader.destroy();
        }
        nativeAdLoader = new MaxNativeAdLoader(adUnitId, activity);
        nativeAdLoader.setNativeAdListener(new NativeLoadListener(this));
        nativeAdLoader.loadAd();
    }

}
