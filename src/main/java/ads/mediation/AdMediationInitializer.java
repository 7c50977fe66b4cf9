/*
 * Runs once ad mediation finishes starting up. It logs how long startup took since the stored
 * start time, marks the AdManager as initialized, and loads ads unless auto-loading is disabled.
 * It then replays the native and banner requests queued in the manager's PendingAdLoader. Each
 * queued request is loaded through the AdManager singleton, its ad is stored back on the queued
 * entry, and both queues are then emptied.
 */
package ads.mediation;

import android.os.SystemClock;

import app.lifecycle2.Logger2;

import java.util.ArrayList;

/**
 * Callback invoked once ad mediation is ready to load ads.
 */
public final class AdMediationInitializer {

    public final AdManager adManager;
    public final long startTime;

    public AdMediationInitializer(final AdManager adManager, final long startTime) {
        this.adManager = adManager;
        this.startTime = startTime;
    }

    public final void onInitialized() {
        final AdManager am = this.adManager;
        final long t0 = this.startTime;

        Logger2 logger = AdManager.log;
        // startTime has to come from SystemClock.elapsedRealtime for this difference to mean
        // anything; a start of 1000 and a current value of 1350 log 350ms.
        final long timeSpent = SystemClock.elapsedRealtime() - t0;
        logger.info("AdMediation initialized, used " + timeSpent + "ms");
        am.initialized = true;
        if (!am.autoLoadDisabled) {
            logger.info("Load ads after ad initialized");
            am.loadAds();
        } else {
            logger.debug("Auto ads loading is disabled, don't load ads after ad initialized");
        }
        PendingAdLoader pendingAd = am.pendingAdLoader;

        Logger2 pendingAdLogger = PendingAdLoader.log;

        ArrayList nativeAds = pendingAd.pendingNativeAds;
        ArrayList bannerAds = pendingAd.pendingBannerAds;

        pendingAdLogger.debug("==> resumePendingAds, pendingNative: " + nativeAds.size() + ", pendingBanner: " + bannerAds.size());
        // The size is read once before the loop, so entries added during the loop are not loaded
        // here but are still removed by the clear that follows.
        int nativeCount = nativeAds.size();
        for (int i = 0; i < nativeCount; i++) {
            PendingAdLoader.PendingNativeAd na = (PendingAdLoader.PendingNativeAd) nativeAds.get(i);
            // The loaded ad is written onto the queued entry itself, so that entry holds the
            // result once the queue is cleared.
            na.nativeAd = AdManager.getInstance().loadNativeAd(na.scene);
        }
        nativeAds.clear();
        int bannerCount = bannerAds.size();
        for (int i = 0; i < bannerCount; i++) {
            PendingAdLoader.PendingBannerAd ba = (PendingAdLoader.PendingBannerAd) bannerAds.get(i);
            ba.bannerAd = AdManager.getInstance().loadBannerAd(ba.activity, ba.container, ba.scene, ba.callback);
        }
        bannerAds.clear();
    }
}
