// Stand-in for the Pangle SDK's interstitial ad (com.bytedance.sdk.openadsdk.api.interstitial),
// which no reachable registry serves. Serves nothing: every load reports an error, so no ad is
// ever held or shown.
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;

public abstract class PAGInterstitialAd {
    public static void loadAd(String adUnitId, PAGInterstitialRequest request, PAGInterstitialAdLoadListener listener) {
        listener.onError(-1, "No ad fill");
    }

    public abstract void setAdInteractionListener(PAGInterstitialAdInteractionListener listener);

    public abstract void show(Activity activity);
}
