package interstitial;

import android.view.View;

import ads.mediation.AdLayoutConfig;
import ads.mediation.AdManager;

import com.velvotra.director.bench.fullscreennative.ui.activity.NativeInterstitialActivity;

import one.browser.video.downloader.web.navigation.R;

/**
 * Hears when the native ad that NativeInterstitialActivity asked for has loaded: the ad container
 * is made visible and the ad is shown into it, in the full-screen native layout that
 * NativeAppOpenActivity's listener uses. The screen itself closes through its close button.
 */
public final class InterstitialAdListener implements AdManager.NativeAdLoaderCallback {
    public final NativeInterstitialActivity activity;

    public InterstitialAdListener(NativeInterstitialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded() {
        activity.adContainer.setVisibility(View.VISIBLE);
        activity.nativeAd.show(activity.adContainer, new AdLayoutConfig(R.layout.view_ads_native_10), activity.sceneId, null);
    }
}
