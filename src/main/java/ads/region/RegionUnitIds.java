package ads.region;

import android.text.TextUtils;

import ads2.AdsUnitIdsConfig;
import app.remoteconfig.ConfigObject;
import app.remoteconfig.RemoteConfigManager2;

/**
 * Ad unit ids and ad switch by region (or build channel), from the "ads" remote config: an object
 * under the given key maps each region code or channel name to its unit ids.
 */
public final class RegionUnitIds {

    private RegionUnitIds() {
    }

    /**
     * The unit ids that the object under key holds for name; null for a null name, a missing
     * object or no entry for the name.
     */
    public static AdsUnitIdsConfig getUnitIds(String key, String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        ConfigObject byName = RemoteConfigManager2.getInstance().getConfigObject("ads", key);
        if (byName == null) {
            return null;
        }
        ConfigObject unitIds = byName.getObject(name);
        return unitIds == null ? null : AdsUnitIdsConfig.fromConfig(unitIds);
    }

    /** Whether ads are switched off for the region: it is listed under "DisabledRegions". */
    public static boolean isRegionDisabled(String region) {
        if (TextUtils.isEmpty(region)) {
            return false;
        }
        RemoteConfigManager2 config = RemoteConfigManager2.getInstance();
        String[] regions = config.getStringArray(config.makeKey("ads", "DisabledRegions"), null);
        if (regions != null) {
            for (String disabled : regions) {
                if (region.equalsIgnoreCase(disabled)) {
                    return true;
                }
            }
        }
        return false;
    }
}
