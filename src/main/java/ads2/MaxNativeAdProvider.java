/*
 * Keeps one AppLovin MAX native ad loaded and hands it to a presenter on demand. loadAd and resume
 * go through doLoadAd, which starts a load only once a chain of checks passes. show starts the
 * next load right after handing the ad over. Load results go to a NativeAdLoadListener made with
 * this provider.
 */
package ads2;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.google.firebase.perf.metrics.Trace;

import app.lifecycle2.Logger2;
import mediation.ActivityHolder;
import ads.mediation.AdManager;
import ads.mediation.AdRetryHelper;
import ads.mediation.AdUnitConfig;
import mediation.ForegroundTracker;
import ads.mediation.TimeUtils;
import tracing.TraceFactory;

public final class MaxNativeAdProvider implements AdManager.NativeProvider {

    public static final Logger2 logger = new Logger2("MaxNativeAdProvider");

    public final AdManager adManager = AdManager.getInstance();

    @NonNull
    public final AdRetryHelper retryState = new AdRetryHelper();

    public MaxNativeAdLoader nativeAdLoader;

    public MaxAd ad;

    public long loadedTime;
    public Trace trace;
    /**
     * Elapsed-realtime millis when the last load began; a non-zero value less than 60000 ms old
     * counts as a load still in progress, while zero means no load is recorded as started.
     */
    public long loadStartTime;

    @Override
    public boolean isReady() {
        // Ready means an ad is held and TimeUtils still judges it fresh from loadedTime.
        return ad != null && TimeUtils.isFresh(4, loadedTime);
    }

    @Override
    public void pause() {
        logger.info("==> pauseLoadAd");
        // Only clears retry state; a held ad or a load already in flight is left as it is.
        retryState.reset();
    }

    @Override
    public void show(@NonNull AdManager.NativeAdPresenter presenter) {
        // Any presenter other than a MaxNativeAdPresenter is ignored and the held ad is kept for a
        // later call.
        if (ad == null || nativeAdLoader == null || !(presenter instanceof MaxNativeAdPresenter)) {
            return;
        }
        ((MaxNativeAdPresenter) presenter).present(ad, nativeAdLoader, null);

        // Both references are dropped before reloading because doLoadAd destroys whatever ad and
        // loader it still holds, which would tear down the ad now on screen.
        ad = null;
        nativeAdLoader = null;

        doLoadAd();
    }

    @Override
    public void resume() {
        logger.info("==> resumeLoadAd");

        // Example: a load started at 10000 ms blocks reloading until elapsedRealtime reaches
        // 70000; after that, or when no load was ever started, loadAd runs.
        if (!isReady() && (loadStartTime <= 0L || SystemClock.elapsedRealtime() - loadStartTime >= 60000L)) {
            loadAd();
        } else {
            logger.info("Is ready or loading, no need to load ad");
        }
    }

    public void doLoadAd() {
        logger.info("==> doLoadAd, retriedTimes: " + retryState.retryTimes);

        final AdUnitConfig adUnitConfig = adManager.adUnitConfig;
        if (adUnitConfig == null) {
            return;
        }

        final String adUnitId = adUnitConfig.nativeAdUnitId;
        if (TextUtils.isEmpty(adUnitId)) {
            logger.info("NativeAdUnitId is empty, do not load");
            return;
        }

        if (isReady()) {
            logger.info("Skip loading, already loaded");
            return;
        }

        // A load started less than a minute ago is treated as still in progress
        if (loadStartTime > 0L && SystemClock.elapsedRealtime() - loadStartTime < 60000L) {
            logger.info("Skip loading, already loading");
            return;
        }

        if (!adUnitConfig.allowBackground && !ForegroundTracker.isForeground()) {
            logger.info("Skip loading, not foreground");
            return;
        }

        if (!adManager.enablementChecker.isAdEnabled()) {
            logger.info("Skip loading, should not load");
            return;
        }

        final Activity heldActivity = ActivityHolder.getInstance().activity;
        if (heldActivity == null) {
            logger.info("HeldActivity is empty, do not load");
            return;
        }

        loadStartTime = SystemClock.elapsedRealtime();

        // Destroys the previous ad and then its loader, so this provider keeps only one loader
        // alive at a time.
        if (nativeAdLoader != null) {
            if (ad != null) {
                nativeAdLoader.destroy(ad);
                ad = null;
            }
            nativeAdLoader.destroy();
        }
        nativeAdLoader = new MaxNativeAdLoader(adUnitId, heldActivity);
        nativeAdLoader.setNativeAdListener(new NativeAdLoadListener(this));
        trace = TraceFactory.getInstance().createTrace("MaxNativeAdLoad");
        trace.start();
        nativeAdLoader.loadAd();
    }

    @Override
    public void loadAd() {
        // Starts with a fresh retry count, unlike the reload that show triggers through doLoadAd
        // directly.
        retryState.reset();
        doLoadAd();
    }
}
