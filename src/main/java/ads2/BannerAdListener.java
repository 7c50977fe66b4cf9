/*
 * Listens to one AppLovin MAX banner view for one scene and passes its events on. Load and display
 * outcomes go to the optional show callback, while loads, shows and clicks go to every listener in
 * the global AdListenerRegistry. Each successful load creates a new UUID impression id and writes
 * it to three places: this listener, the provider's public field, and the view as the
 * "impression_id" local extra parameter. Later shown and click reports therefore carry the id of
 * the most recent load. Until the first onAdLoaded, the impression id held here is null.
 */
package ads2;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import adtype.AdType;
import ads.mediation.AdListener2;
import ads.mediation.AdListenerRegistry;
import ads.mediation.AdManager;

import java.util.ArrayList;
import java.util.UUID;

final class BannerAdListener implements MaxAdViewAdListener {
    private final BannerAdProvider provider;
    private final String scene;
    private final MaxAdView adView;
    private final AdManager.AdShowCallback callback;
    /**
     * Replaced on every onAdLoaded, so with repeated loads of the same view it always holds the
     * latest id, not the id of the first load.
     */
    private String impressionId;

    BannerAdListener(BannerAdProvider provider, String scene, MaxAdView adView, AdManager.AdShowCallback callback) {
        this.provider = provider;
        this.scene = scene;
        this.adView = adView;
        this.callback = callback;
    }

    @Override
    public void onAdClicked(@NonNull MaxAd ad) {
        BannerAdProvider.logger.info("==> onAdClicked, scene: " + scene);

        final ArrayList<AdListener2> adListeners = AdListenerRegistry.instance.listeners;
        if (!adListeners.isEmpty()) {
            for (AdListener2 listener : adListeners) {
                // Reads the impression id of this banner's latest load.
                listener.onClicked(AdType.Banner, scene, impressionId);
            }
        }
    }

    @Override
    public void onAdLoaded(@NonNull MaxAd ad) {
        BannerAdProvider.logger.info("==> onAdLoaded, scene: " + scene + ", revenue: " + ad.getRevenue());

        final String impressionId = UUID.randomUUID().toString();
        // Also written to the provider, whose field is read when BannerAdProvider builds a revenue
        // listener for its next banner.
        provider.impressionId = impressionId;
        this.impressionId = impressionId;
        // Attaches the id to the view itself, so the ad carries the same id that the registry
        // listeners receive.
        adView.setLocalExtraParameter("impression_id", impressionId);

        final ArrayList<AdListener2> adListeners = AdListenerRegistry.instance.listeners;
        if (!adListeners.isEmpty()) {
            for (AdListener2 listener : adListeners) {
                listener.onAdLoaded();
            }
        }
    }

    @Override
    public void onAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError error) {
        BannerAdProvider.logger.info("==> onAdLoadFailed, errCode: " + error.getCode() + ", errMsg: " + error.getMessage() + ", scene: " + scene);

        // The provider passes a @Nullable callback through unchanged. Load failures reach only
        // this callback; registry listeners hear nothing about them.
        if (callback != null) {
            callback.onAdFailed();
        }
    }

    @Override
    public void onAdDisplayed(@NonNull MaxAd ad) {
        BannerAdProvider.logger.info("==> onAdDisplayed, scene: " + scene);
        // The caller's callback is told of the display before any registry listener.
        if (callback != null) {
            callback.onAdShowed();
        }

        final ArrayList<AdListener2> adListeners = AdListenerRegistry.instance.listeners;
        if (!adListeners.isEmpty()) {
            for (AdListener2 listener : adListeners) {
                listener.onShown(AdType.Banner, scene, impressionId);
            }
        }
    }

    @Override
    public void onAdDisplayFailed(@NonNull MaxAd ad, @NonNull MaxError error) {
        // Display failures, like load failures, are reported only to the callback.
        BannerAdProvider.logger.info("==> onAdDisplayFailed, errCode: " + error.getCode() + ", errMsg: " + error.getMessage() + ", scene: " + scene);

        if (callback != null) {
            callback.onAdFailed();
        }
    }

    @Override
    public void onAdHidden(@NonNull MaxAd ad) {
        BannerAdProvider.logger.info("==> onAdHidden, scene: " + scene);
    }

    @Override
    public void onAdExpanded(@NonNull MaxAd ad) {
        BannerAdProvider.logger.info("==> onAdExpanded");
    }

    @Override
    public void onAdCollapsed(@NonNull MaxAd ad) {
        BannerAdProvider.logger.info("==> onAdCollapsed");
    }
}
