/*
 * Decides whether ads may load by running checks in a fixed order, and the first check that fails
 * returns false. The checks are the local "is_ads_enabled" flag in the "ad_config" preferences,
 * the remote "IsAdEnabled" switch, a VPN test gated by the remote "VpnDisableAds" flag, a second
 * VPN test on the network info, and the pro license.
 */
package dravovex;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.remoteconfig.AppSettings;
import app.util.SystemUtils;
import billing.license.LicenseCache;
import netcheck.VpnCheck;

public final class AdEnablementChecker {
    public final Application context;

    public AdEnablementChecker(Application application) {
        this.context = application;
    }

    public final boolean isAdEnabled() {
        Context appContext = this.context;
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        // A missing preferences object or a missing key both count as enabled; only a stored false
        // stops loading.
        if ((sharedPreferences == null ? false : !sharedPreferences.getBoolean("is_ads_enabled", true))) {
            AdDirector.log.debug("Ad is not enabled by config host, should not load");
            return false;
        } else if (!AppSettings.getInstance().getBoolean("ads", "IsAdEnabled", true)) {
            AdDirector.log.debug("Ad is not enabled by remote config globally, should not load");
            return false;
        } else if (AppSettings.getInstance().getBoolean("ads", "VpnDisableAds", false) && SystemUtils.isVpnConnected(appContext)) {
            AdDirector.log.debug("Is vpn, should not load ad");
            return false;
        } else if (VpnCheck.isVpn(SystemUtils.getNetworkInfo(appContext))) {
            AdDirector.log.debug("Is vpn, should not load ad");
            return false;
        } else {
            if (LicenseCache.getInstance().isPro()) {
                return false;
            }
            // The flag is read again at the end, so a false written after the first read still
            // blocks ads.
            SharedPreferences latestPreferences = appContext.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
            if (latestPreferences == null ? true : latestPreferences.getBoolean("is_ads_enabled", true)) {
                return true;
            }
            return false;
        }
    }
}
