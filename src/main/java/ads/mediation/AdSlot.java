/*
 * Declares what one ad slot offers. It hands out controllers for banner, native, interstitial,
 * rewarded, rewarded-interstitial and app-open ads, along with its config and name. It takes
 * switches for enabling, auto-loading, auto-refresh and mute. loadAd receives an optional string
 * and an AdMediationInitializer.
 */
package ads.mediation;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface AdSlot {

    AdManager.BannerAdController getBannerAd();

    void attach(Activity activity);

    AdManager.NativeAdPresenter<?, ?, ?> getNativeAd();

    AdManager.AdConfig getAdConfig();

    void setAdEnabled(boolean enabled);

    AdManager.InterstitialAdController getInterstitialAd();

    AdManager.RewardedAdController getRewardedAd();

    String getName();

    void loadAds();

    void setAutoLoad(boolean autoLoad);

    AdManager.AppOpenAdController getAppOpenAd();

    void release();

    AdManager.RewardedInterstitialAdController getRewardedInterstitialAd();

    void setAutoRefresh(boolean autoRefresh);

    void setMute(boolean mute);

    void loadAd(@Nullable String s, @NonNull AdMediationInitializer adMediationInitializer);
}
