/*
 * Declares how banner, rewarded and interstitial ads are loaded. Each method takes a context, the
 * request info and a handler for its format. Banner loading also receives the BannerView and the
 * ad's width and height.
 */
package com.unity3d.scar.adapter.common;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import com.unity3d.services.banners.BannerView;

/** Interface for the Scar Ad Loader. */
public interface ScarAdLoader {
    void loadBannerAd(Context context, BannerView bannerView, adrequest.AdRequestInfo request, int width, int height, ScarBannerAdHandler scarBannerAdHandler);
    void loadRewardedAd(Context context, adrequest.AdRequestInfo request, ScarRewardedAdHandler scarRewardedAdHandler);
    void loadInterstitialAd(Context context, adrequest.AdRequestInfo request, ScarInterstitialAdHandler scarInterstitialAdHandler);
}
