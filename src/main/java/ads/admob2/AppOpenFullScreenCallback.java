/*
 * Tracks one showing of an app-open ad for AppOpenAdProvider. When the ad is shown, dismissed or
 * fails to show, it sets the provider's appOpenAd to null, so isLoaded turns false and the same ad
 * cannot be shown twice. Dismissal and show failure also call doLoadAd to fetch the next ad. Each
 * outcome goes to the optional caller callback and, for some events, to the config's AdsListeners
 * with the scene and transaction id given at show time.
 */
package ads.admob2;

import androidx.annotation.NonNull;

import com.velvotra.core.AdsManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import adtype.AdType;

public final class AppOpenFullScreenCallback extends FullScreenContentCallback {
    private final AdsManager.BannerAdListener callback;
    private final String scene;
    private final String transactionId;
    private final AppOpenAd ad;
    private final AppOpenAdProvider provider;

    AppOpenFullScreenCallback(AppOpenAdProvider provider, AdsManager.BannerAdListener callback, String scene, String transactionId, AppOpenAd appOpenAd) {
        this.provider = provider;
        this.callback = callback;
        this.scene = scene;
        this.transactionId = transactionId;
        this.ad = appOpenAd;
    }

    @Override
    public void onAdClicked() {
        AppOpenAdProvider.LOG.d("==> onAdClicked");
        if (!provider.config.listeners.isEmpty()) {
            for (AdsManager.AdsListener listener : provider.config.listeners) {
                listener.onAdLoadStarted(AdType.AppOpen, this.scene, this.transactionId);
            }
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Cleared again before doLoadAd below, which skips loading while isLoaded is true.
        provider.appOpenAd = null;

        if (callback != null) {
            callback.onAdClosed();
        }

        // Load ad
        provider.doLoadAd();

        if (!provider.config.listeners.isEmpty()) {
            for (AdsManager.AdsListener listener : provider.config.listeners) {
                listener.onAdShowFailed(AdType.AppOpen, scene, transactionId);
            }
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        AppOpenAdProvider.LOG.e("==> onAdFailedToShowFullScreenContent, errCode: " + adError.getCode() + ", msg: " + adError.getMessage(), null);

        provider.appOpenAd = null;

        if (callback != null) {
            callback.onBannerFailed();
        }

        // Load ad
        provider.doLoadAd();
    }

    @Override
    public void onAdImpression() {
        AppOpenAdProvider.LOG.d("==> onAdImpression");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenAdProvider.LOG.d("==> onAdShowedFullScreenContent, adUnitId: " + ad.getAdUnitId());

        // Cleared as soon as the ad is on screen; the reload waits for dismissal or failure.
        provider.appOpenAd = null;
        if (callback != null) {
            callback.onAdShowed();
        }
        if (!provider.config.listeners.isEmpty()) {
            for (AdsManager.AdsListener listener : provider.config.listeners) {
                listener.onAdLoadFailed(AdType.AppOpen, scene, transactionId);
            }
        }
    }
}
