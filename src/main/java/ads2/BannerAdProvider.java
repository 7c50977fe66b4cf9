/*
 * Creates a MAX banner view for a scene and loads it into a caller's container, but only after
 * four gates pass in order: a unit config exists, its banner unit id is non-empty, loading is
 * permitted, and AdDirector allows this scene. If any gate fails, onAdFailed is called when a
 * callback exists and null is returned. Otherwise a BannerAd handle is returned at once, and the
 * real work (listeners, extras, view insertion, loadAd) runs later from the container's message
 * queue. That deferred work is skipped if the handle was destroyed first. The handle pauses and
 * resumes the banner by stopping and starting auto-refresh.
 */
package ads2;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.ads.MaxAdView;

import dravovex.AdDirector;
import adtype.AdType;
import app.lifecycle2.Logger2;
import ads.mediation.AdManager;
import ads.mediation.AdUnitConfig;

import java.util.UUID;

public final class BannerAdProvider implements AdManager.BannerProvider {
    public static final Logger2 logger = new Logger2("MaxBannerAdProvider");
    public final Context appContext;
    public final AdManager adManager;
    /**
     * Starts as a random UUID and is overwritten by BannerAdListener on each load. Its current
     * value is captured when a revenue listener is built in showAd.
     */
    public String impressionId = UUID.randomUUID().toString();

    public BannerAdProvider(Context context) {
        // Keeps the application context rather than the Context passed in, so the provider holds
        // no Activity.
        appContext = context.getApplicationContext();
        adManager = AdManager.getInstance();
    }

    @Override
    public AdManager.AdHandle showAd(@NonNull final Context context, @NonNull final ViewGroup adContainer,
                                     @NonNull final String scene, @Nullable final AdManager.AdShowCallback callback) {
        final AdUnitConfig adUnitConfig = adManager.unitConfig;
        if (adUnitConfig == null) {
            if (callback != null) callback.onAdFailed();
            // Returns null instead of a handle, so callers must null-check the result whenever any
            // gate fails.
            return null;
        }

        final String adUnitId = adUnitConfig.bannerUnitId;
        if (TextUtils.isEmpty(adUnitId)) {
            logger.info("BannerAdUnitId is empty, do not load");
            if (callback != null) callback.onAdFailed();
            return null;
        }

        if (!adManager.enablementChecker.hasPermissionToLoad()) {
            logger.info("Skip showAd, should not load");
            if (callback != null) callback.onAdFailed();
            return null;
        }

        if (!AdDirector.canShowAd(adManager.enablementChecker.application, AdType.Banner, scene)) {
            logger.info("Skip showAd, should not show");
            if (callback != null) callback.onAdFailed();
            return null;
        }

        final MaxAdView mBannerAd = new MaxAdView(adUnitId, context);
        final BannerAd adHandle = new BannerAd(scene, mBannerAd);
        // The handle is returned before this runnable runs. Calling destroy() in between sets
        // destroyed, and the early return below then prevents the listener from being attached,
        // the view from being added, and the load from starting.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                if (adHandle.destroyed) {
                    return;
                }
                mBannerAd.setListener(new BannerAdListener(BannerAdProvider.this, scene, mBannerAd, callback));
                mBannerAd.setRevenueListener(new BannerRevenueListener(context, scene, impressionId));
                mBannerAd.setLocalExtraParameter("scene", scene);
                // Clears the container so that only this banner occupies it.
                adContainer.removeAllViews();
                adContainer.addView(mBannerAd);
                // Loading starts only after the listener and extras are set, so no event of this
                // load arrives before they are in place.
                mBannerAd.loadAd();
            }
        });
        return adHandle;
    }

    public static final class BannerAd implements AdManager.AdHandle {
        public final String scene;
        public final MaxAdView adView;
        /**
         * Set by destroy() and checked by the posted runnable in showAd.
         */
        private boolean destroyed;

        public BannerAd(String scene, MaxAdView adView) {
            this.scene = scene;
            this.adView = adView;
        }

        @Override
        public void destroy() {
            logger.info("==> destroy, scene: " + scene);
            destroyed = true;
            // Destroys the view even when the posted runnable has not run yet.
            adView.destroy();
        }

        @Override
        public void pause() {
            logger.info("==> pause, scene: " + scene);
            // Sets this extra parameter before stopping auto-refresh. resume() only restarts
            // refresh and leaves the parameter set.
            adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
            adView.stopAutoRefresh();
        }

        @Override
        public void resume() {
            logger.info("==> resume, scene: " + scene);
            adView.startAutoRefresh();
        }
    }
}
