/*
 * Describes one ad mediation backend as AdsManager uses it. Getters hand out the per-format ad
 * objects and the banner factory, and setters push the debug, consent, mute and personalization
 * settings. start2 and preload begin the backend's startup, with preload reporting back through an
 * InitCallback.
 */
package com.velvotra.core;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.InitCallback;

public interface AdProvider {
    interface Marker {
    }

    String getName();

    AdsManager.BannerAd2 getBannerAd();

    AdsManager.InterstitialAd2 getInterstitialAd();

    AdsManager.RewardedInterstitialAd2 getRewardedInterstitialAd();

    AdsManager.BaseNativeAd<?, ?, ?> getNativeAd();

    AdsManager.NativeAdProvider getNativeAdProvider();

    AdsManager.AppOpenAd2 getAppOpenAd();

    AdsManager.BannerPresenterFactory getBannerFactory();

    void setDebugMode(boolean debugMode);

    void setConsentEnabled(boolean enabled);

    void init(Activity activity);

    void setMute(boolean mute);

    void setPersonalizedAds(boolean personalizedAds);

    void start2();

    /**
     * appId may be null; AdsManager calls this last, after start2 and the setters.
     */
    void preload(@Nullable String appId, @NonNull InitCallback initCallback);
}
