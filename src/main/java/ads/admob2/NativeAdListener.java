/*
 * Receives the load and lifecycle callbacks for one native ad request and writes the outcome back
 * into the NativeAdProvider that created it. A load failure clears the provider's ad and in-flight
 * marker, then hands a reload to the provider's retry scheduler. Impression, click and close
 * events are forwarded to each listener registered on the provider's callbacks, tagged with the
 * native ad type and the placement and scene held on this listener.
 */
package ads.admob2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velvotra.core.AdsManager;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;

import adtype.AdType;

public final class NativeAdListener extends NativeAdProvider.AdInfoListener {
    public final NativeAdProvider provider;

    public NativeAdListener(NativeAdProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        NativeAdProvider.LOG.error("==> onAdFailedToLoad, errorCode: " + loadAdError.getCode() + ", msg: "
                + loadAdError.getMessage(), null);
        // Resetting loadingStartedAt to 0 is what lets the retried doLoadAd pass its in-flight
        // check; left set, the retry would be skipped until 60 seconds had passed since the failed
        // start.
        provider.nativeAd = null;
        provider.loadingStartedAt = 0;
        provider.retryScheduler.scheduleRetry(() -> provider.doLoadAd());
    }

    @Override
    public void onAdImpression() {
        NativeAdProvider.LOG.debug("==> onAdImpression");

        // The placement is read once into a local, so every listener in the loop gets the same
        // value; a null or empty placement drops the event without notifying anyone.
        String adPlacement = this.adPlacement;
        if (!TextUtils.isEmpty(adPlacement)) {
            ArrayList<AdsManager.AdsListener> listeners = provider.callbacks.listeners;
            if (!listeners.isEmpty()) {
                for (AdsManager.AdsListener listener : listeners) {
                    listener.onAdLoadFailed(AdType.Native, adPlacement, adScene);
                }
            }
        }
    }

    @Override
    public void onAdClicked() {
        NativeAdProvider.LOG.debug("==> onAdClicked");

        String adPlacement = this.adPlacement;
        if (!TextUtils.isEmpty(adPlacement)) {
            ArrayList<AdsManager.AdsListener> listeners = provider.callbacks.listeners;
            if (!listeners.isEmpty()) {
                for (AdsManager.AdsListener listener : listeners) {
                    listener.onAdLoadStarted(AdType.Native, adPlacement, adScene);
                }
            }
        }
    }

    @Override
    public void onAdClosed() {
        NativeAdProvider.LOG.debug("==> onAdClosed");

        String adPlacement = this.adPlacement;
        if (!TextUtils.isEmpty(adPlacement)) {
            ArrayList<AdsManager.AdsListener> listeners = provider.callbacks.listeners;
            if (!listeners.isEmpty()) {
                for (AdsManager.AdsListener listener : listeners) {
                    listener.onAdShowFailed(AdType.Native, adPlacement, adScene);
                }
            }
        }
    }
}
