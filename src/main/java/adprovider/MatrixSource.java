package adprovider;

import app.ads.AdLoadResultCallback;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;

/**
 * Load listener of one waterfall layer of PangleInterstitialAdProvider: a loaded ad is kept in the
 * provider and the layer reports success; an error reports the layer's failure.
 */
public final class MatrixSource implements PAGInterstitialAdLoadListener {
    public final PangleInterstitialAdProvider provider;
    public final AdLoadResultCallback callback;

    public MatrixSource(PangleInterstitialAdProvider provider, AdLoadResultCallback callback) {
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public final void onAdLoaded(PAGInterstitialAd ad) {
        provider.interstitialAd = ad;
        callback.onSuccess();
    }

    @Override
    public final void onError(int code, String message) {
        PangleInterstitialAdProvider.LOG.error("Failed to load Pangle interstitial, code: " + code + ", message: " + message, null);
        callback.onFailure(code, message);
    }
}
