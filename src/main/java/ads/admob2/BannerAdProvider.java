/*
 * Creates banner presenters. createPresenter picks the ad unit for a scene, checks the load and
 * show policies, then builds an AdView and queues a BannerLoadTask on the container. It returns a
 * BannerAdHandle the caller uses to pause, resume or destroy the view. Each refusal calls the
 * listener's onBannerDismissed and returns null. The public context, config and loadId fields are
 * read by BannerLoadTask and BannerAdListener.
 */
package ads.admob2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.lifecycle2.Logger2;

import com.velvotra.core.AdRequestConfig;
import com.velvotra.core.AdsManager;
import com.google.android.gms.ads.AdView;

import ads.AdLoadCondition;
import ads.AdsConfig;
import ads2.AdLoadPolicy;
import ads2.AdManager;
import adtype.AdType;

import java.util.UUID;

public final class BannerAdProvider implements AdsManager.BannerPresenterFactory {
    static final Logger2 LOG = new Logger2("AdmobBannerAdProvider");

    public final Context appContext;
    public final AdRequestConfig config;
    private final AdsManager adsManager;
    /**
     * Starts as a random id and is replaced by BannerAdListener on each successful banner load.
     */
    public String loadId = UUID.randomUUID().toString();

    public BannerAdProvider(Context context, AdRequestConfig adsConfig) {
        this.appContext = context.getApplicationContext();
        this.config = adsConfig;
        this.adsManager = AdsManager.getInstance();
    }

    @Nullable
    @Override
    public AdsManager.BannerPresenter createPresenter(Activity activity, ViewGroup container, String scene, @Nullable AdsManager.BannerListener listener) {
        // Get ad unit id
        AdsConfig adsConfig = adsManager.config;
        if (adsConfig == null) {
            listener.onBannerDismissed();
            return null;
        }
        String adUnitId = null;
        // A scene entry in bannerAdSceneToAdUnit wins; a missing map, missing key or empty value
        // falls back to bannerAdUnitId. If the map holds only scene "home", that scene gets its
        // mapped id and every other scene gets the default.
        if (adsConfig.bannerAdSceneToAdUnit != null) {
            if (adsConfig.bannerAdSceneToAdUnit.containsKey(scene)) {
                adUnitId = adsConfig.bannerAdSceneToAdUnit.get(scene);
            }
        }
        if (TextUtils.isEmpty(adUnitId)) {
            adUnitId = adsConfig.bannerAdUnitId;
        }
        if (TextUtils.isEmpty(adUnitId)) {
            LOG.d("BannerAdUnitId is empty, do not load");
            listener.onBannerDismissed();
            return null;
        }

        // Check if we should load
        AdLoadCondition dravoVex = adsManager.adsContext;
        // Both the load policy and the per-scene show policy must agree before any view is
        // created.
        if (!((AdLoadPolicy) dravoVex).shouldLoad(AdType.Banner)) {
            LOG.d("Skip showAd, should not load");
            listener.onBannerDismissed();
            return null;
        }

        // Check if we should show
        AdLoadCondition currentPolicy = adsManager.adsContext;
        if (!AdManager.shouldShowAd(((AdLoadPolicy) currentPolicy).application, AdType.Banner, scene)) {
            LOG.d("Skip showAd, should not show");
            listener.onBannerDismissed();
            return null;
        }
        AdView adView = new AdView(activity);
        BannerAdHandle handle = new BannerAdHandle(scene, adView);
        // post queues the load on the container's message queue, so the handle is returned first.
        // Destroying the handle before the task runs sets destroyed, and the task then does
        // nothing.
        container.post(new BannerLoadTask(this, handle, adView, adUnitId, container, scene, listener));
        return handle;
    }

    /**
     * Thin wrapper forwarding lifecycle calls to the AdView. destroyed stops a load task that has
     * not run yet.
     */
    public static final class BannerAdHandle implements AdsManager.BannerPresenter {
        private final String adUnitId;
        private final AdView adView;
        boolean destroyed;

        public BannerAdHandle(String adUnitId, AdView view) {
            this.adUnitId = adUnitId;
            this.adView = view;
        }

        @Override
        public void destroy() {
            LOG.d("==> destroy, scene: " + adUnitId);
            destroyed = true;
            adView.destroy();
        }

        @Override
        public void pause() {
            LOG.d("==> pause, scene: " + adUnitId);
            adView.pause();
        }

        @Override
        public void resume() {
            LOG.d("==> resume, scene: " + adUnitId);
            adView.resume();
        }
    }
}
