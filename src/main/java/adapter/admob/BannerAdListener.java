/*
 * One listener is created per banner and holds the provider, scene, AdView and caller callback. A
 * load failure reaches only the caller callback. An impression reaches both the callback and the
 * registry, and a click reaches only the registry. Registry listeners get onAdLoaded with no
 * arguments.
 */
package adapter.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import ads.mediation.AdListener2;
import ads.mediation.AdListenerRegistry;
import ads.mediation.AdManager;

import adtype.AdType;

import java.util.List;
import java.util.UUID;

/**
 * Forwards AdMob banner events to the show callback and to every AdListener2 in the registry.
 * Registry events are tagged with the scene and the requestId of this banner's latest load.
 */
public final class BannerAdListener extends AdListener {
    public final AdmobBannerAdProvider provider;
    public final String scene;
    public final AdView adView;
    public final AdManager.ShowCallback callback;
    /**
     * Null until onAdLoaded assigns it, so clicks or impressions before a load carry a null id.
     */
    public String requestId;

    /** 创建广告监听器，保存必要的依赖以便回调使用。 */
    public BannerAdListener(AdmobBannerAdProvider provider, String scene, AdView adView, AdManager.ShowCallback callback) {
        super();
        this.provider = provider;
        this.scene = scene;
        this.adView = adView;
        this.callback = callback;
    }

    @Override
    public final void onAdClicked() {
        AdmobBannerAdProvider.LOG.info("==> onAdClicked");
        List<AdListener2> listeners = (List) AdListenerRegistry.instance.listeners;
        if (!listeners.isEmpty()) {
            for (AdListener2 listener : listeners) {
                AdListener2 o = listener;
                o.onAdClicked(AdType.Banner, scene, requestId);
            }
        }
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        AdmobBannerAdProvider.LOG.error("==> onAdFailedToLoad, errorCode: " + loadAdError.getCode() + ", msg: " + loadAdError.getMessage() + ", scene: " + scene, null);
        if (callback != null) {
            callback.onAdFailedToShow();
        }
    }

    @Override
    public final void onAdImpression() {
        AdmobBannerAdProvider.LOG.info("==> onAdImpression, ad source name: " + AdUtils.getAdSourceName(adView.getResponseInfo()));
        if (callback != null) {
            callback.onAdShowed();
        }
        List<AdListener2> listeners = (List) AdListenerRegistry.instance.listeners;
        if (!listeners.isEmpty()) {
            for (AdListener2 listener : listeners) {
                AdListener2 o = listener;
                o.onAdImpression(AdType.Banner, scene, requestId);
            }
        }
    }

    @Override
    public final void onAdLoaded() {
        AdmobBannerAdProvider.LOG.info("==> onAdLoaded, scene: " + scene);
        // Each load gets a new id. It is written to the provider, where BannerPaidListener reads
        // it, and to this listener for click and impression events. The provider field is shared,
        // so with two banners from one provider, paid events carry the id of whichever banner
        // loaded last.
        provider.requestId = UUID.randomUUID().toString();
        requestId = provider.requestId;
        List<AdListener2> listeners = (List) AdListenerRegistry.instance.listeners;
        if (!listeners.isEmpty()) {
            for (AdListener2 listener : listeners) {
                AdListener2 o = listener;
                o.onAdLoaded();
            }
        }
    }
}
