/*
 * Picks a banner ad unit for a scene and hands the load to a task posted on the container.
 * showBanner reads the shared AdManager config and prefers a scene-specific unit id over the
 * default. It then checks global enablement and the per-scene AdDirector rule, and any failed step
 * reports onAdFailedToShow and returns null. On success it creates an AdView and wraps it in a
 * BannerAdHandle, which the caller uses for pause, resume and destroy. The handle is returned
 * before the ad has loaded. The provider's requestId is read by BannerPaidListener and replaced by
 * BannerAdListener.
 */
package adapter.admob;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdView;

import ads.mediation.AdManager;
import ads.mediation.AdUnitConfig;

import dravovex.AdDirector;

import app.lifecycle2.Logger2;

import java.util.Map;
import java.util.UUID;

import adtype.AdType;

/** Banner 加载与展示提供者（AdMob）。 */
public final class AdmobBannerAdProvider implements AdManager.BannerProvider {


    /** 返回给调用方的 Banner 句柄，用于生命周期回调。 */
    public static final class BannerAdHandle implements AdManager.AdHandle {
        public final AdView adView;
        public final String scene;
        /**
         * Set to true once destroy runs. Pause and resume leave it unchanged.
         */
        public boolean destroyed;

        public BannerAdHandle(String scene, AdView adView) {
            this.scene = scene;
            this.adView = adView;
        }

        /**
         * Marks the handle destroyed before releasing the AdView. The handle keeps its AdView
         * reference afterwards.
         */
        @Override
        public final void destroy() {
            LOG.info("==> destroy, scene: " + scene);
            destroyed = true;
            adView.destroy();
        }

        @Override
        public final void pause() {
            LOG.info("==> pause, scene: " + scene);
            adView.pause();
        }

        @Override
        public final void resume() {
            LOG.info("==> resume, scene: " + scene);
            adView.resume();
        }
    }

    public static final Logger2 LOG = new Logger2("AdmobBannerAdProvider");

    public final Context context;
    /**
     * Starts as a random UUID, and BannerAdListener replaces it on each successful load. Every
     * banner from this provider shares the one field, so paid events report whichever id was
     * written last.
     */
    public String requestId;
    public final AdManager adsManager;

    public AdmobBannerAdProvider(@NonNull Context context) {
        this.requestId = UUID.randomUUID().toString();
        // Stores the application context rather than the passed one, so the provider does not keep
        // an Activity alive.
        this.context = context.getApplicationContext();
        this.adsManager = AdManager.getInstance();
    }

    @Override
    public final AdManager.AdHandle showBanner(@NonNull Context context, @NonNull ViewGroup bannerContainer, @NonNull String scene, @Nullable AdManager.ShowCallback callback) {
        AdUnitConfig config = adsManager.config;
        if (config == null) {
            if (callback != null) callback.onAdFailedToShow();
            return null;
        }
        // A scene entry in sceneBannerAdUnitIds wins. A missing, null or empty entry falls back to
        // bannerAdUnitId, and if that is also empty nothing loads.
        String adUnitId = null;
        Map<String, String> overridePlacements = config.sceneBannerAdUnitIds;
        if (overridePlacements != null && overridePlacements.containsKey(scene)) {
            adUnitId = overridePlacements.get(scene);
        }
        if (TextUtils.isEmpty(adUnitId)) {
            adUnitId = config.bannerAdUnitId;
        }
        if (TextUtils.isEmpty(adUnitId)) {
            LOG.info("BannerAdUnitId is empty, do not load");
            if (callback != null) callback.onAdFailedToShow();
            return null;
        }
        if (!adsManager.enablementChecker.isAdEnabled()) {
            LOG.info("Skip showAd, should not load");
            if (callback != null) callback.onAdFailedToShow();
            return null;
        }
        if (!AdDirector.canShowAd(adsManager.enablementChecker.context, AdType.Banner, scene)) {
            LOG.info("Skip showAd, should not show");
            if (callback != null) callback.onAdFailedToShow();
            return null;
        }

        // The AdView is built with the caller's context, not the stored application context.
        AdView adView = new AdView(context);
        BannerAdHandle handle = new AdmobBannerAdProvider.BannerAdHandle(scene, adView);
        // The load is posted to the container's message queue, so it runs later on the UI thread.
        // The caller gets the handle before any load result exists.
        bannerContainer.post(new BannerAdLoadTask(this, handle, adView, adUnitId, bannerContainer, context, scene, callback));
        return handle;
    }
}
