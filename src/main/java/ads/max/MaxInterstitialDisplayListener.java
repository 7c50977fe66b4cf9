/*
 * Forwards the show-phase events of a MAX interstitial (displayed, hidden, display failed) to the
 * AdShowListener given when the ad is shown. Clicks and load events keep the empty bodies of
 * EmptyAdListener.
 */
package ads.max;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

import app.ads.BaseRetryBenchAdProvider.AdShowListener;

public final class MaxInterstitialDisplayListener extends MaxInterstitialProvider.EmptyAdListener {

    public final AdShowListener callback;

    public MaxInterstitialDisplayListener(AdShowListener callback) {
        this.callback = callback;
    }

    @Override
    public void onAdDisplayed(@NonNull MaxAd maxAd) {
        MaxInterstitialProvider.log.info("onAdDisplayed, adRevenue: " + maxAd.getRevenue());
        callback.onAdShowed();
    }

    @Override
    public void onAdHidden(@NonNull MaxAd maxAd) {
        callback.onAdDismissed();
    }

    @Override
    public void onAdDisplayFailed(@NonNull MaxAd maxAd, @NonNull MaxError error) {
        // The MAX error code and message are passed through unchanged.
        callback.onAdShowFailed(error.getCode(), error.getMessage());
    }

}
