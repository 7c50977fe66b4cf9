/*
 * Relays the full-screen events of one shown app-open ad to the caller's AppOpenCallbacks and to
 * every listener in AdListenerRegistry, tagged with the scene and request id given at show time.
 * Showing, dismissal and show failure each clear the provider's cached ad. Dismissal and failure
 * then call fetchAd so a new ad starts loading.
 */
package adapter.admob;

import androidx.annotation.NonNull;

import com.velvotra.director.activity.AppOpenCallbacks;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.ArrayList;

import ads.mediation.AdListener2;
import ads.mediation.AdListenerRegistry;
import adtype.AdType;

public final class AppOpenFullScreenCallback extends FullScreenContentCallback {

    public final AdmobAppOpenAdProvider provider;
    public final AppOpenCallbacks listener;
    public final String scene;
    public final String requestId;
    /**
     * The ad this callback was attached to; its response info is logged once the ad is shown.
     */
    public final AppOpenAd ad;

    public AppOpenFullScreenCallback(AdmobAppOpenAdProvider adapter, AppOpenCallbacks listener, String scene, String requestId, AppOpenAd ad) {
        this.provider = adapter;
        this.listener = listener;
        this.scene = scene;
        this.requestId = requestId;
        this.ad = ad;
    }

    @Override
    public final void onAdClicked() {
        AdmobAppOpenAdProvider.LOG.debug("==> onAdClicked");
        ArrayList<AdListener2> listeners = AdListenerRegistry.instance.listeners;
        if (!listeners.isEmpty()) {
            for (AdListener2 listener : listeners) {
                listener.onAdClicked(AdType.AppOpen, this.scene, this.requestId);
            }
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AdmobAppOpenAdProvider adapterProvider = this.provider;
        // Clearing before fetchAd matters: fetchAd skips loading while isAppOpenReady is true, so
        // an ad still held in the field could block the reload.
        adapterProvider.appOpenAd = null;
        this.listener.onAdDismissed();
        adapterProvider.fetchAd();
        ArrayList<AdListener2> listeners = AdListenerRegistry.instance.listeners;
        if (!listeners.isEmpty()) {
            for (AdListener2 listener : listeners) {
                listener.onAdDismissed(AdType.AppOpen, this.scene, this.requestId);
            }
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        int errCode = adError.getCode();
        String errMsg = adError.getMessage();
        AdmobAppOpenAdProvider.LOG.error("==> onAdFailedToShowFullScreenContent, errCode: " + errCode + ", msg: " + errMsg, null);
        AdmobAppOpenAdProvider adapterProvider = this.provider;
        adapterProvider.appOpenAd = null;
        // Unlike dismissal, a failed show is reported only to the caller's callbacks, not to the
        // registry listeners.
        this.listener.onAdFailedToShow();
        adapterProvider.fetchAd();
    }

    @Override
    public final void onAdImpression() {
        AdmobAppOpenAdProvider.LOG.debug("==> onAdImpression");
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        app.logging.LogHelper.log("==> onAdShowedFullScreenContent, ad source name: ",
                AdmobUtils.sourceName(this.ad.getResponseInfo()), AdmobAppOpenAdProvider.LOG);
        // Cleared as soon as the ad is on screen, so isAppOpenReady turns false and the same ad
        // cannot be shown a second time.
        this.provider.appOpenAd = null;
        this.listener.onAdShowed();
        ArrayList<AdListener2> listeners = AdListenerRegistry.instance.listeners;
        if (!listeners.isEmpty()) {
            for (AdListener2 listener : listeners) {
                listener.onAdShowed(AdType.AppOpen, this.scene, this.requestId);
            }
        }
    }
}
