/*
 * Turns the ad manager's interstitial events into InterstitialAdHelper.InterstitialCallback calls.
 * A shown ad is passed on as onAdShowed. A failed ad is passed on as onAdDismissed with the stored
 * activity, so the caller goes on as if the ad had closed. With a null callback, both events do
 * nothing.
 */
package ads.interstitial;

import android.app.Activity;

import com.velvotra.core.AdsManager;

public final class AdShowCallback implements AdsManager.InterstitialAdListener {
    public final Activity activity;
    public final InterstitialAdHelper.InterstitialCallback callback;

    public AdShowCallback(InterstitialAdHelper.InterstitialCallback interstitialCallback, Activity activity, String str) {
        this.callback = interstitialCallback;
        this.activity = activity;
    }

    @Override // com.velvotra.core.AdsManager.InterstitialAdListener
    public final void onInterstitialFailed() {
        InterstitialAdHelper.InterstitialCallback interstitialCallback = this.callback;
        if (interstitialCallback != null) {
            interstitialCallback.onAdDismissed(this.activity);
        }
    }

    @Override // com.velvotra.core.AdsManager.InterstitialAdListener
    public final void onAdShowed() {
        InterstitialAdHelper.InterstitialCallback interstitialCallback = this.callback;
        if (interstitialCallback != null) {
            interstitialCallback.onAdShowed();
        }
    }
}
