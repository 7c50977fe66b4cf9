/*
 * Holds the immutable settings for loading ads: an ad unit id for each ad type, a retry interval,
 * mute and loading flags, banner units keyed by scene, and a mediation app id. getAdUnitId maps an
 * AdType to its unit id and chooses between the primary and the fallback app-open ids. equals,
 * hashCode and toString cover all fifteen fields, so two configs built from the same values
 * compare equal and hash alike.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.sollevik.common.ads.BackToFrontLandingActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import adtype.AdType;

public final class AdsConfig {

    public final String interstitialAdUnitId;
    public final String rewardedAdUnitId;
    public final String nativeAdUnitId;
    public final String bannerAdUnitId;
    public final String appOpenAdUnitId;
    public final String appOpenAdUnitIdAdmobFallback;
    public final boolean appOpenAdmobAlwaysFallback;
    public final String rewardedInterstitialAdUnitId;
    /**
     * Stored exactly as given; nothing here checks that it is positive.
     */
    public final long retryInterval;
    public final boolean mute;
    /**
     * Not a constructor argument: every instance built by the full constructor points at
     * BackToFrontLandingActivity.
     */
    public final Class<? extends Activity> backToFrontActivityClass;
    /**
     * The map passed in is stored by reference, not copied, so later changes to it show up here
     * and also change equals and hashCode.
     */
    public final Map<String, String> bannerAdSceneToAdUnit;
    public final String mediationAppId;

    public final boolean disableBackupAdLoading;
    /**
     * Always false for instances from the full constructor, but still compared in equals and
     * hashCode.
     */
    public final boolean backgroundLoading;

    /**
     * Arguments must be passed in exactly this order, and several of them share the String type,
     * so a swap will not be caught at compile time. backToFrontActivityClass and backgroundLoading
     * are fixed here, not passed in.
     */
    public AdsConfig(
            String interstitialAdUnitId,
            String rewardedAdUnitId,
            String nativeAdUnitId,
            String bannerAdUnitId,
            String appOpenAdUnitId,
            String appOpenAdUnitIdAdmobFallback,
            boolean appOpenAdmobAlwaysFallback,
            String rewardedInterstitialAdUnitId,
            long retryInterval,
            boolean mute,
            boolean disableBackupAdLoading,
            HashMap<String, String> bannerAdSceneToAdUnit,
            String mediationAppId) {
        this.interstitialAdUnitId = interstitialAdUnitId;
        this.rewardedAdUnitId = rewardedAdUnitId;
        this.nativeAdUnitId = nativeAdUnitId;
        this.bannerAdUnitId = bannerAdUnitId;
        this.appOpenAdUnitId = appOpenAdUnitId;
        this.appOpenAdUnitIdAdmobFallback = appOpenAdUnitIdAdmobFallback;
        this.appOpenAdmobAlwaysFallback = appOpenAdmobAlwaysFallback;
        this.backToFrontActivityClass = BackToFrontLandingActivity.class;
        this.rewardedInterstitialAdUnitId = rewardedInterstitialAdUnitId;
        this.backgroundLoading = false;
        this.retryInterval = retryInterval;
        this.mute = mute;
        this.disableBackupAdLoading = disableBackupAdLoading;
        this.bannerAdSceneToAdUnit = bannerAdSceneToAdUnit;
        this.mediationAppId = mediationAppId;
    }

    /**
     * Returns null for any AdType without a case here; rewardedInterstitialAdUnitId is never
     * returned by this method.
     */
    public String getAdUnitId(AdType adType) {
        switch (adType) {
            case Interstitial:
                return interstitialAdUnitId;
            case Rewarded:
                return rewardedAdUnitId;
            case Native:
                return nativeAdUnitId;
            case Banner:
                return bannerAdUnitId;
            case AppOpen:
                // The always-fallback flag wins over the primary id: when it is set, the fallback
                // is returned even if appOpenAdUnitId is non-empty.
                if (appOpenAdmobAlwaysFallback) {
                    return appOpenAdUnitIdAdmobFallback;
                }
                // TextUtils.isEmpty treats null and empty the same way. For example, with the flag
                // false and appOpenAdUnitId null, the fallback id is returned.
                if (TextUtils.isEmpty(appOpenAdUnitId)) {
                    return appOpenAdUnitIdAdmobFallback;
                } else {
                    return appOpenAdUnitId;
                }
        }

        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares the exact runtime class rather than using instanceof.
        if (o == null || AdsConfig.class != o.getClass()) {
            return false;
        }
        AdsConfig adsConfig = (AdsConfig) o;

        // @formatter:off
        return appOpenAdmobAlwaysFallback == adsConfig.appOpenAdmobAlwaysFallback &&
               backgroundLoading == adsConfig.backgroundLoading &&
               retryInterval == adsConfig.retryInterval &&
               mute == adsConfig.mute &&
               disableBackupAdLoading == adsConfig.disableBackupAdLoading &&
               Objects.equals(interstitialAdUnitId, adsConfig.interstitialAdUnitId) &&
               Objects.equals(rewardedAdUnitId, adsConfig.rewardedAdUnitId) &&
               Objects.equals(nativeAdUnitId, adsConfig.nativeAdUnitId) &&
               Objects.equals(bannerAdUnitId, adsConfig.bannerAdUnitId) &&
               Objects.equals(appOpenAdUnitId, adsConfig.appOpenAdUnitId) &&
               Objects.equals(appOpenAdUnitIdAdmobFallback, adsConfig.appOpenAdUnitIdAdmobFallback) &&
               Objects.equals(backToFrontActivityClass, adsConfig.backToFrontActivityClass) &&
               Objects.equals(rewardedInterstitialAdUnitId, adsConfig.rewardedInterstitialAdUnitId) &&
               Objects.equals(bannerAdSceneToAdUnit, adsConfig.bannerAdSceneToAdUnit) &&
               Objects.equals(mediationAppId, adsConfig.mediationAppId);
        // @formatter:on
    }

    @Override
    public int hashCode() {
        // @formatter:off
        return Objects.hash(interstitialAdUnitId, rewardedAdUnitId, nativeAdUnitId, bannerAdUnitId, appOpenAdUnitId, appOpenAdUnitIdAdmobFallback,
                appOpenAdmobAlwaysFallback, backToFrontActivityClass, rewardedInterstitialAdUnitId, backgroundLoading, retryInterval, mute,
                disableBackupAdLoading, bannerAdSceneToAdUnit, mediationAppId);
        // @formatter:on
    }

    @NonNull
    @Override
    public String toString() {
        // @formatter:off
        return new StringBuilder("AdsConfig{")
                .append("interstitialAdUnitId='").append(interstitialAdUnitId)
                .append("', rewardedAdUnitId='").append(rewardedAdUnitId)
                .append("', nativeAdUnitId='").append(nativeAdUnitId)
                .append("', bannerAdUnitId='").append(bannerAdUnitId)
                .append("', appOpenAdUnitId='").append(appOpenAdUnitId)
                .append("', appOpenAdUnitId_AdmobFallback='").append(appOpenAdUnitIdAdmobFallback)
                .append("', appOpenAdmobAlwaysFallback=").append(appOpenAdmobAlwaysFallback)
                .append(", backToFontActivityClass=").append(backToFrontActivityClass)
                .append(", rewardedInterstitialAdUnitId='").append(rewardedInterstitialAdUnitId)
                .append("', backgroundLoading=").append(backgroundLoading)
                .append(", retryInterval=").append(retryInterval)
                .append(", mute=").append(mute)
                .append(", disableBackupAdLoading=").append(disableBackupAdLoading)
                .append(", bannerAdSceneToAdUnit=").append(bannerAdSceneToAdUnit)
                .append(", mediationAppId='").append(mediationAppId)
                .append("'}")
                .toString();
        // @formatter:on
    }

    public AdsConfig() {
        // throw null raises a NullPointerException, so this constructor never returns an instance.
        throw null;
    }

}
