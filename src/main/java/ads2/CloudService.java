package ads2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import adtype.AdType;
import app.remoteconfig.RemoteConfigManager2;

/**
 * The daily interstitial cap of the ad gates (AdManager.shouldShowAd, AdLoadPolicy), and the type
 * of the form body builder that AppInitCallback is.
 */
public final class CloudService {

    /** A form body builder; AppInitCallback holds the application for it. */
    public interface FormBodyBuilder {
    }

    private CloudService() {
    }

    /**
     * False once today's interstitial shows reached "MaxShowCountPerDay_Interstitial" of the "ads"
     * remote config; a missing or 0 cap means no cap. The count kept in "ad_config" starts again
     * on a new day.
     */
    public static boolean isInterstitialAllowed() {
        String typeName = AdType.Interstitial.getName();
        RemoteConfigManager2 config = RemoteConfigManager2.getInstance();
        int maxShowCountPerDay = (int) config.getLong(0, "ads", "MaxShowCountPerDay_" + typeName);
        if (maxShowCountPerDay <= 0) {
            return true;
        }
        SharedPreferences prefs = AdManager.application.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        if (prefs == null) {
            return true;
        }
        long lastShowTime = prefs.getLong("last_interstitial_show_time-" + typeName, 0);
        if (!DateUtils.isToday(lastShowTime)) {
            prefs.edit().putInt("interstitial_show_count_today", 0).apply();
        }
        int showCountToday = prefs.getInt("interstitial_show_count_today", 0);
        AdManager.logger.info("maxShowCountPerDay: " + maxShowCountPerDay + ", ShowCountToday: " + showCountToday);
        return showCountToday < maxShowCountPerDay;
    }
}
