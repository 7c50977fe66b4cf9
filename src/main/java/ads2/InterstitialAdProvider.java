/*
 * Loads and shows one MAX interstitial at a time. loadAd resets the retry count and calls
 * doLoadAd, which passes several gates and then builds a new MaxInterstitialAd on the held
 * Activity with an InterstitialLoadListener. That listener records timing and schedules retries
 * through doLoadAd. showAd replaces the listener with a display listener that reports to the
 * callback and the registry; after the ad hides or fails to display, it drops the ad and starts
 * the next load. The fields loadedTime, loadStartTime, retryController and loadTrace are shared
 * with InterstitialLoadListener.
 */
package ads2;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.firebase.perf.metrics.Trace;

import dravovex.AdDirector;
import adtype.AdType;
import app.lifecycle2.Logger2;
import ads.mediation.ActivityHolder;
import ads.mediation.AdListener2;
import ads.mediation.AdListenerRegistry;
import ads.mediation.AdManager;
import ads.mediation.AdRetryHelper;
import ads.mediation.AdUnitConfig;
import ads.mediation.ForegroundState;
import ads.mediation.TimeUtils;
import tracing.TraceHelper;

import java.util.ArrayList;
import java.util.UUID;

public final class InterstitialAdProvider implements AdManager.InterstitialProvider {
    public static final Logger2 logger = new Logger2("MaxInterstitialAdProvider");

    public final AdManager adManager = AdManager.getInstance();
    /**
     * Holds the elapsedRealtime of the last successful load. isAdReady measures freshness against
     * it.
     */
    public long loadedTime;
    /**
     * Holds the elapsedRealtime when the current load started, or 0 when none is in flight. A
     * non-zero value less than 60 seconds old counts as a load in progress.
     */
    public long loadStartTime;
    @NonNull
    public final AdRetryHelper retryController = new AdRetryHelper();
    public MaxInterstitialAd interstitialAd;
    public Trace loadTrace;

    @Override
    public boolean isAdReady() {
        // Ready requires all three: an ad object, the SDK reporting it ready, and
        // TimeUtils.isFresh(4, loadedTime) passing. A ready but stale ad counts as not ready.
        return interstitialAd != null && interstitialAd.isReady() && TimeUtils.isFresh(4, loadedTime);
    }

    @Override
    public void showAd(@NonNull final Activity activity, @NonNull final String scene, @Nullable final AdManager.AdCallback callback) {
        // The scene gate runs before the readiness check. Each failure path calls onAdFailed only
        // when a callback was given.
        if (!AdDirector.canShowAd(adManager.enablementChecker.application, AdType.Interstitial, scene)) {
            logger.info("Skip showAd, should not show");
            if (callback != null) {
                callback.onAdFailed();
            }
            return;
        } else if (!isAdReady()) {
            logger.error("Interstitial Ad is not ready, fail to to show", null);
            if (callback != null) {
                callback.onAdFailed();
            }
            return;
        }

        if (interstitialAd == null) {
            logger.error("mInterstitialAd is null, should not be here", null);
            if (callback != null) {
                callback.onAdFailed();
            }
            return;
        }

        // A new impression id is created for each show (banners get one per load). The display
        // listener, the local extra and the revenue listener all share it, so click, shown, hidden
        // and revenue reports for this show can be matched.
        final String impressionId = UUID.randomUUID().toString();

        // Replaces the InterstitialLoadListener attached in doLoadAd. InterstitialLoadAdapter
        // supplies empty load callbacks, so this listener handles only display events.
        interstitialAd.setListener(new InterstitialLoadAdapter() {
            @Override
            public void onAdClicked(@NonNull MaxAd ad) {
                logger.info("==> onAdClicked");
                final ArrayList<AdListener2> adListeners = AdListenerRegistry.instance.listeners;
                if (!adListeners.isEmpty()) {
                    for (AdListener2 listener : adListeners) {
                        listener.onClicked(AdType.Interstitial, scene, impressionId);
                    }
                }
            }

            @Override
            public void onAdDisplayed(@NonNull MaxAd ad) {
                logger.info("==> onAdDisplayed");
                if (callback != null) {
                    callback.onAdShowed();
                }
                final ArrayList<AdListener2> adListeners = AdListenerRegistry.instance.listeners;
                if (!adListeners.isEmpty()) {
                    for (AdListener2 listener : adListeners) {
                        listener.onShown(AdType.Interstitial, scene, impressionId);
                    }
                }
            }

            @Override
            public void onAdDisplayFailed(@NonNull MaxAd ad, @NonNull MaxError error) {
                logger.error("==> onAdDisplayFailed, errorCode: " + error.getCode(), null);

                if (callback != null) {
                    // The network name goes to AdRevenueTracker only when a callback was given.
                    AdRevenueTracker.reportDisplayFailure(ad.getNetworkName());
                    callback.onAdFailed();
                }
                // After clearing the ad, isAdReady is false, and loadStartTime was reset to 0 on
                // load success. doLoadAd therefore passes its skip checks and starts a new load at
                // once, subject to the foreground and permission gates.
                interstitialAd = null;
                doLoadAd();
            }

            @Override
            public void onAdHidden(@NonNull MaxAd ad) {
                logger.info("==> onAdHidden");
                if (callback != null) {
                    callback.onAdClosed();
                }

                interstitialAd = null;
                // The next load starts before registry listeners hear onHidden.
                doLoadAd();

                final ArrayList<AdListener2> adListeners = AdListenerRegistry.instance.listeners;
                if (!adListeners.isEmpty()) {
                    for (AdListener2 listener : adListeners) {
                        listener.onHidden(AdType.Interstitial, scene, impressionId);
                    }
                }
            }
        });

        interstitialAd.setLocalExtraParameter("scene", scene);
        interstitialAd.setLocalExtraParameter("impression_id", impressionId);
        interstitialAd.setRevenueListener(new InterstitialRevenueListener(activity, scene, impressionId));
        interstitialAd.showAd();
    }

    @Override
    public void pauseLoadAd() {
        logger.info("==> pauseLoadAd");
        // Only resets the retry helper. The current ad, loadStartTime and any in-flight load are
        // left as they are.
        retryController.reset();
    }

    @Override
    public void resumeLoadAd() {
        logger.info("==> resumeLoadAd");
        // Three example cases: with loadStartTime at 0 a load starts; with a load started 30000 ms
        // ago it skips; with a load started 90000 ms ago and no result it treats that load as
        // stale and starts again.
        if (!isAdReady() && (loadStartTime <= 0 || SystemClock.elapsedRealtime() - loadStartTime >= 60 * 1000)) {
            this.loadAd();
        } else {
            logger.info("Is ready or loading, no need to load ad");
        }
    }

    @Override
    public void loadAd() {
        // Resetting here makes a caller-started load count retries from zero. Retries scheduled by
        // InterstitialLoadListener call doLoadAd directly, which keeps the count.
        retryController.reset();
        doLoadAd();
    }

    public void doLoadAd() {
        // The cast to long only affects how the count is written in the log.
        logger.info("==> doLoadAd, retriedTimes: " + (long) retryController.retryTimes);
        final AdUnitConfig adUnitConfig = adManager.unitConfig;
        if (adUnitConfig == null) {
            return;
        }

        final String adUnitId = adUnitConfig.interstitialUnitId;
        if (TextUtils.isEmpty(adUnitId)) {
            logger.info("InterstitialAdUnitId is empty, do not load");
            return;
        }
        logger.info("UnitId: " + adUnitId);

        // Check if need to skip load
        if (isAdReady()) {
            logger.info("Skip loading, already loaded");
            return;
        } else if (loadStartTime > 0 && SystemClock.elapsedRealtime() - loadStartTime < 60 * 1000) {
            return;
        } else if (!adUnitConfig.loadInBackground && !ForegroundState.isInForeground()) {
            logger.info("Skip loading, not foreground");
            return;
        } else if (!AdManager.getInstance().enablementChecker.hasPermissionToLoad()) {
            logger.info("Skip loading, should not load");
            return;
        }

        // Check HeldActivity valid.
        final Activity heldActivity = ActivityHolder.getInstance().activity;
        // The ad is built on the held Activity. Without one, the method returns without loading
        // and without scheduling a retry.
        if (heldActivity == null) {
            logger.info("HeldActivity is empty, do not load");
            return;
        }

        // Do actual loading action
        loadStartTime = SystemClock.elapsedRealtime();
        this.interstitialAd = new MaxInterstitialAd(adUnitId, heldActivity);
        // Load events go to InterstitialLoadListener until showAd swaps the listener.
        this.interstitialAd.setListener(new InterstitialLoadListener(this));

        // The trace is stopped by InterstitialLoadListener.onAdLoaded.
        loadTrace = TraceHelper.getInstance().newTrace("MaxInterstitialAdLoad");
        loadTrace.start();
        this.interstitialAd.loadAd();
    }

    /**
     * Supplies no-op load callbacks, so subclasses such as the display listener in showAd
     * implement only display events.
     */
    public abstract static class InterstitialLoadAdapter implements MaxAdListener {

        @Override
        public void onAdLoaded(@NonNull MaxAd ad) {

        }

        @Override
        public void onAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError error) {

        }
    }

    /**
     * Supplies no-op display and click callbacks, so InterstitialLoadListener implements only the
     * two load events.
     */
    public abstract static class InterstitialDisplayAdapter implements MaxAdListener {

        @Override
        public void onAdDisplayed(@NonNull MaxAd ad) {

        }

        @Override
        public void onAdDisplayFailed(@NonNull MaxAd ad, @NonNull MaxError error) {

        }

        @Override
        public void onAdHidden(@NonNull MaxAd ad) {

        }

        @Override
        public void onAdClicked(@NonNull MaxAd ad) {

        }
    }
}
