/*
 * Receives AdView events for one banner created by BannerAdProvider and relays them to the
 * optional BannerListener and to the config's AdsListeners. Each successful load makes a new
 * random id, stored both on the provider and here, and later impression and click reports use it.
 * A load failure reaches the BannerListener as a dismissal.
 */
package ads.admob2;

import androidx.annotation.NonNull;

import com.velvotra.core.AdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import adtype.AdType;

import java.util.UUID;

public final class BannerAdListener extends AdListener {
    private final BannerAdProvider provider;
    private final String scene;
    private final AdsManager.BannerListener listener;
    /**
     * Null until the first onAdLoaded, so any event reported before a load carries a null id.
     */
    private String loadId;

    public BannerAdListener(BannerAdProvider provider, String scene, AdsManager.BannerListener listener) {
        this.provider = provider;
        this.scene = scene;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded() {
        BannerAdProvider.LOG.d("==> onAdLoaded, scene: " + scene);

        // Generate a new loadId
        provider.loadId = UUID.randomUUID().toString();
        loadId = provider.loadId;

        // Notify
        if (!provider.config.listeners.isEmpty()) {
            for (AdsManager.AdsListener adsListener : provider.config.listeners) {
                adsListener.onAdLoaded();
            }
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        BannerAdProvider.LOG.e("==> onAdFailedToLoad, errorCode: " + loadAdError.getCode() + ", msg: " + loadAdError.getMessage() + ", scene: " + scene, null);
        if (listener != null) {
            listener.onBannerDismissed();
        }
    }

    @Override
    public void onAdImpression() {
        BannerAdProvider.LOG.d("==> onAdImpression, scene: " + scene);

        // Show
        if (listener != null) {
            listener.onAdShowed();
        }

        // Notify
        if (!provider.config.listeners.isEmpty()) {
            for (AdsManager.AdsListener adsListener : provider.config.listeners) {
                adsListener.onAdLoadFailed(AdType.Banner, scene, loadId);
            }
        }
    }

    @Override
    public void onAdClicked() {
        BannerAdProvider.LOG.d("==> onAdClicked");

        // Notify
        if (!provider.config.listeners.isEmpty()) {
            for (AdsManager.AdsListener listener : provider.config.listeners) {
                listener.onAdLoadStarted(AdType.Banner, scene, loadId);
            }
        }
    }
}
