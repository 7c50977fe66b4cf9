/*
 * Each instance serves one shown Pangle interstitial and carries the scene it was shown for; the
 * SDK calls it as the ad shows, is clicked and closes, and only the show listener is told of the
 * show and the close.
 */
package adprovider;

import android.content.Context;

import app.ads.BaseRetryBenchAdProvider.AdShowListener;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;

/**
 * Interaction listener of a showing Pangle interstitial: shown and dismissed go to the show
 * callback; a click is only logged.
 */
public final class PangleInteractionListener implements PAGInterstitialAdInteractionListener {
    public final PangleInterstitialAdProvider provider;
    public final AdShowListener showCallback;
    public final Context context;
    /**
     * The show's scene, which only the click log line uses.
     */
    public final String scene;

    public PangleInteractionListener(PangleInterstitialAdProvider provider, AdShowListener showCallback, Context context, String scene) {
        this.provider = provider;
        this.showCallback = showCallback;
        this.context = context;
        this.scene = scene;
    }

    @Override
    public final void onAdShowed() {
        showCallback.onAdShowed();
    }

    @Override
    public final void onAdClicked() {
        PangleInterstitialAdProvider.LOG.debug("onAdClicked, scene: " + scene);
    }

    @Override
    public final void onAdDismissed() {
        // The close is passed on with no reload or state change here; what happens after the ad
        // closes is up to the show listener.
        showCallback.onAdDismissed();
    }
}
