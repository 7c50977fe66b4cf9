// Stand-in for the Pangle SDK's interstitial load listener (com.bytedance.sdk.openadsdk.api.interstitial).
package com.bytedance.sdk.openadsdk.api.interstitial;

public interface PAGInterstitialAdLoadListener {
    void onAdLoaded(PAGInterstitialAd ad);

    void onError(int code, String message);
}
