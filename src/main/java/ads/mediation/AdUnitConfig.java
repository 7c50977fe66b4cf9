/*
 * Holds one ad-unit setup as final fields set once by the constructor. toAdsConfig converts it
 * into the mediation core's AdsConfig. equals and hashCode both cover all fifteen fields, so two
 * configs built from the same values compare equal and can be treated as unchanged.
 */
package ads.mediation;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import ads.AdsConfig;

/**
 * The ad unit ids and loading switches that the ad director builds from remote config
 * (dravovex.AdDirector.createAdConfig, applySegment) and hands to the {@link AdManager}. Equal
 * values mean an unchanged config, which the caller then doesn't hand over again.
 */
public final class AdUnitConfig {
    public final String interstitial;
    public final String rewarded;
    public final String nativeAd;
    public final String banner;
    public final String appOpen;
    /** The AdMob fallback unit ids of the app-open ad, as a JSON array string; may be null. */
    public final String appOpenAdmobFallback;
    public final boolean appOpenAdmobAlwaysFallback;
    public final String rewardedInterstitial;
    public final boolean backgroundLoading;
    public final long retryInterval;
    public final boolean muteEnabled;
    public final boolean disableBackupLoading;
    public final boolean disableAutoLoading;
    /** Banner unit ids by scene, for scenes that don't use the default banner unit. */
    public final Map<String, String> bannerOfScene;
    public final String mediationAppId;

    public AdUnitConfig(String interstitial, String rewarded, String nativeAd, String banner, String appOpen,
                        String appOpenAdmobFallback, boolean appOpenAdmobAlwaysFallback, String rewardedInterstitial,
                        boolean backgroundLoading, long retryInterval, boolean muteEnabled,
                        boolean disableBackupLoading, boolean disableAutoLoading, Map<String, String> bannerOfScene,
                        String mediationAppId) {
        this.interstitial = interstitial;
        this.rewarded = rewarded;
        this.nativeAd = nativeAd;
        this.banner = banner;
        this.appOpen = appOpen;
        this.appOpenAdmobFallback = appOpenAdmobFallback;
        this.appOpenAdmobAlwaysFallback = appOpenAdmobAlwaysFallback;
        this.rewardedInterstitial = rewardedInterstitial;
        this.backgroundLoading = backgroundLoading;
        this.retryInterval = retryInterval;
        this.muteEnabled = muteEnabled;
        this.disableBackupLoading = disableBackupLoading;
        this.disableAutoLoading = disableAutoLoading;
        // The map is stored as given, not copied. A caller that changes it afterwards also changes
        // what equals and hashCode see.
        this.bannerOfScene = bannerOfScene;
        this.mediationAppId = mediationAppId;
    }

    /** The same values as the mediation core's config. */
    @NonNull
    public AdsConfig toAdsConfig() {
        // backgroundLoading and disableAutoLoading are not passed on to the core config, so they
        // are read only from this object. bannerOfScene is copied into a new HashMap, so edits on
        // either side don't reach the other; a null map stays null.
        return new AdsConfig(interstitial, rewarded, nativeAd, banner, appOpen, appOpenAdmobFallback,
                appOpenAdmobAlwaysFallback, rewardedInterstitial, retryInterval, muteEnabled, disableBackupLoading,
                bannerOfScene == null ? null : new HashMap<>(bannerOfScene), mediationAppId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The class is final, so the instanceof check cannot match a subclass, and equality stays
        // symmetric.
        if (!(o instanceof AdUnitConfig)) {
            return false;
        }
        AdUnitConfig that = (AdUnitConfig) o;
        // The primitive fields are compared first because those checks are cheap. Objects.equals
        // treats two nulls as equal, so two configs that both lack, say, a banner id still match.
        // Map equality compares entries, not instances: two separate maps each holding {"home" →
        // "id1"} count as equal.
        return appOpenAdmobAlwaysFallback == that.appOpenAdmobAlwaysFallback
                && backgroundLoading == that.backgroundLoading
                && retryInterval == that.retryInterval
                && muteEnabled == that.muteEnabled
                && disableBackupLoading == that.disableBackupLoading
                && disableAutoLoading == that.disableAutoLoading
                && Objects.equals(interstitial, that.interstitial)
                && Objects.equals(rewarded, that.rewarded)
                && Objects.equals(nativeAd, that.nativeAd)
                && Objects.equals(banner, that.banner)
                && Objects.equals(appOpen, that.appOpen)
                && Objects.equals(appOpenAdmobFallback, that.appOpenAdmobFallback)
                && Objects.equals(rewardedInterstitial, that.rewardedInterstitial)
                && Objects.equals(bannerOfScene, that.bannerOfScene)
                && Objects.equals(mediationAppId, that.mediationAppId);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal configs get equal hashes. A
        // field added to one method must be added to the other.
        return Objects.hash(interstitial, rewarded, nativeAd, banner, appOpen, appOpenAdmobFallback,
                appOpenAdmobAlwaysFallback, rewardedInterstitial, backgroundLoading, retryInterval, muteEnabled,
                disableBackupLoading, disableAutoLoading, bannerOfScene, mediationAppId);
    }

    @NonNull
    @Override
    public String toString() {
        // nativeAd is printed under the label "native" and muteEnabled under the label "mute". Any
        // log search should use those labels rather than the field names.
        return "AdUnitConfig{interstitial=" + interstitial + ", rewarded=" + rewarded + ", native=" + nativeAd
                + ", banner=" + banner + ", appOpen=" + appOpen + ", appOpenAdmobFallback=" + appOpenAdmobFallback
                + ", appOpenAdmobAlwaysFallback=" + appOpenAdmobAlwaysFallback
                + ", rewardedInterstitial=" + rewardedInterstitial + ", backgroundLoading=" + backgroundLoading
                + ", retryInterval=" + retryInterval + ", mute=" + muteEnabled
                + ", disableBackupLoading=" + disableBackupLoading + ", disableAutoLoading=" + disableAutoLoading
                + ", bannerOfScene=" + bannerOfScene + ", mediationAppId=" + mediationAppId + "}";
    }
}
