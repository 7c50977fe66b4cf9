/*
 * Runs when ad mediation reports that it is initialized. It marks the manager initialized, starts
 * its ad loading, and then builds real ads for the native and banner requests that were queued in
 * the manager's pending lists while initialization ran. startTime must be an elapsedRealtime
 * reading for the logged duration to be correct.
 */
package ads;

import android.os.SystemClock;

import com.velvotra.core.AdProvider;
import com.velvotra.core.AdsManager;
import com.velvotra.core.AdViewManager;

import java.util.ArrayList;

public final class InitCallback implements AdProvider.Marker {

    public final AdsManager adMediation;
    public final long startTime;

    public InitCallback(AdsManager adMediation, long startTime) {
        this.adMediation = adMediation;
        this.startTime = startTime;
    }

    public void onInitialized() {
        AdsManager.LOG.info("AdMediation initialized, used " + (SystemClock.elapsedRealtime() - startTime) + "ms");
        // Set before loadAds and the queue drain, so any code that checks initialized during those
        // steps sees true.
        adMediation.initialized = true;
        adMediation.loadAds();

        // Load the ads that were requested before the mediation finished initializing
        AdViewManager pendingAdManager = adMediation.pendingAds;
        // The local names cross over the list types: bannerAdWrappers are rebuilt as native ads,
        // and activityAdWrappers as banner presenters.
        ArrayList<AdViewManager.BannerAdWrapper> pendingNativeAds = pendingAdManager.bannerAdWrappers;
        ArrayList<AdViewManager.ActivityAdWrapper> pendingBannerAds = pendingAdManager.activityAdWrappers;
        AdViewManager.LOG.debug("==> resumePendingAds, pendingNative: " + pendingNativeAds.size() + ", pendingBanner: " + pendingBannerAds.size());
        for (AdViewManager.BannerAdWrapper pendingNativeAd : pendingNativeAds) {
            // The wrapper objects themselves stay the same; only their delegate is set, so whoever
            // holds a wrapper reaches the new ad through it.
            pendingNativeAd.delegate = AdsManager.getInstance().createNativeAd(pendingNativeAd.adRequest);
        }
        // The lists belong to the manager's pendingAds, and emptying them after each loop keeps a
        // later call from creating the same requests again.
        pendingNativeAds.clear();
        for (AdViewManager.ActivityAdWrapper pendingBannerAd : pendingBannerAds) {
            pendingBannerAd.delegate = AdsManager.getInstance().createBannerPresenter(pendingBannerAd.activity, pendingBannerAd.container,
                    pendingBannerAd.scene, pendingBannerAd.listener);
        }
        pendingBannerAds.clear();
    }
}
