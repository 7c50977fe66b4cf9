/*
 * Decides whether ads may be loaded and supplies content URLs for ad requests, as the app's
 * AdLoadCondition. getContentUrls merges the URLs that AdManager.reportContentUrl collects with
 * one entry from remote config, and both take the lock on the AdsReporterState class. shouldLoad
 * runs a fixed chain of gates and stops at the first one that refuses.
 */
package ads2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import ads.AdLoadCondition;
import app.billing.license.LicenseManager;
import app.file2.AppUtils;
import app.remoteconfig.RemoteConfigManager2;
import ads.region.RegionUnitIds;
import adtype.AdType;

import java.util.ArrayList;
import java.util.Random;

public final class AdLoadPolicy implements AdLoadCondition {
    public final Application application;

    public AdLoadPolicy(Application application) {
        this.application = application;
    }

    @Override
    public final ArrayList<String> getContentUrls() {
        ArrayList<String> pendingUrls;
        // Copies the shared list under the same class lock that reportContentUrl writes with, so
        // the caller gets a snapshot it can change without touching that list.
        synchronized (AdsReporterState.class) {
            pendingUrls = new ArrayList<>(AdsReporterState.contentUrls);
        }
        String contentUrlListStr = null;
        String[] contentUrlList = RemoteConfigManager2.getInstance().getStringArray("ContentUrlList", null);
        if (contentUrlList != null && contentUrlList.length != 0) {
            // Picks one entry uniformly at random; with three entries, each has a one-in-three
            // chance. A null or empty array leaves contentUrlListStr null, and nothing is added.
            int i = new Random().nextInt(contentUrlList.length);
            contentUrlListStr = contentUrlList[i];
        }

        if (!TextUtils.isEmpty(contentUrlListStr)) {
            // Keeps the result at five entries at most: with five reported URLs, the oldest is
            // dropped before the remote URL takes the last slot.
            if (pendingUrls.size() == 5) {
                pendingUrls.remove(0);
            }
            pendingUrls.add(contentUrlListStr);
        }

        return pendingUrls;
    }

    /**
     * Gates run in order: the local ad_config switch, remote IsAdEnabled, VpnDisableAds with a
     * mobile connection, a disabled region, interstitial frequency for interstitials only, then a
     * valid license. The first refusal returns false. A missing preferences object counts as
     * enabled.
     */
    @Override
    public final boolean shouldLoad(@NonNull AdType adType) {
        // 后台配置关闭广告
        SharedPreferences adc = application.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        boolean isAdEnabled = adc == null || adc.getBoolean("is_ads_enabled", true);
        if (!isAdEnabled) {
            AdManager.logger.info("Ad is not enabled by config host, should not load");
            return false;
        }

        // 来自于 remote config 的广告开关
        boolean isAdEnabledByRc = RemoteConfigManager2.getInstance().getBoolean("ads", "IsAdEnabled", true);
        if (!isAdEnabledByRc) {
            AdManager.logger.info("Ad is not enabled by remote config globally, should not load");
            return false;
        }

        boolean vpnDisableAds = RemoteConfigManager2.getInstance().getBoolean("ads", "VpnDisableAds", false);
        if (vpnDisableAds && AppUtils.isMobileNetworkConnected(application)) {
            AdManager.logger.info("Is vpn, should not load ad");
            return false;
        }

        String country = AppUtils.getCountryCode(application);
        if (RegionUnitIds.isRegionDisabled(country)) {
            AdManager.logger.info("Is vpn, should not load ad");
            return false;
        }

        if (adType == AdType.Interstitial) {
            boolean interstitialAllowed = CloudService.isInterstitialAllowed();
            if (!interstitialAllowed) {
                AdManager.logger.info("Interstitial frequency exceed, should not load");
                return false;
            }
        }

        LicenseManager licenseManager = LicenseManager.getInstance();
        if (licenseManager.hasValidLicense()) {
            return false;
        }

        SharedPreferences adc1 = application.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        return adc1 == null || adc1.getBoolean("is_ads_enabled", true);
    }
}
