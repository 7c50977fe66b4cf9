/*
 * Keeps a running float total of revenue under ad_revenue_sum in its own th_revenue_config store.
 * When the total reaches the remote th_revenue_threshold, it sends one th_revenue event with the
 * whole total and zeroes it. Each call commits the store, so the total survives restarts between
 * events.
 */
package ads.revenue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import ads.callback.EventListener2;
import ads.revenue.AdRevenueReporter.AdRevenueListener;
import app.analytics.EventTracker;
import app.lifecycle2.PreferencesHelper;
import app.remoteconfig.AppSettings;
import app.file2.UrlUtils;

import java.util.HashMap;

public final class RevenueReporter implements AdRevenueListener {
    @Override
    public synchronized void onAdRevenue(@NonNull Context context, @NonNull EventListener2 adRevenue) {
        // Revenue is cast to float and added to the stored total, which defaults to 0 on first
        // use.
        RevenueConfig.config.putFloat(context, "ad_revenue_sum", RevenueConfig.config.getFloat(context, "ad_revenue_sum", 0) + (float) adRevenue.revenue);
        float adRevenueSum = RevenueConfig.config.getFloat(context, "ad_revenue_sum", 0);
        // Example with threshold 0.1: totals of 0.04 and then 0.09 only commit; the next 0.02
        // brings it to 0.11, which is reported and reset.
        if (adRevenueSum < AppSettings.getInstance().getDouble("th_revenue_threshold")) {
            SharedPreferences.Editor editor = RevenueConfig.config.edit(context);
            if (editor != null) {
                editor.commit();
            }
            return;
        }

        HashMap<String, Object> adValues = new HashMap<>();
        adValues.put("currency", UrlUtils.valueOrDefault(adRevenue.currency, "USD"));
        // The float total is widened to double, so value is the sum of all events since the last
        // reset.
        adValues.put("value", (double) adRevenueSum);
        adValues.put("type", "ads");
        adValues.put("velvotra_version", 10600);

        EventTracker.getInstance().trackEvent("th_revenue", adValues);

        // Zeroing happens after tracking, so the next threshold crossing counts only revenue that
        // arrives later.
        RevenueConfig.config.putFloat(context, "ad_revenue_sum", 0);
        SharedPreferences.Editor editor = RevenueConfig.config.edit(context);
        if (editor != null) {
            editor.commit();
        }
    }

    /**
     * Named th_revenue_config rather than AdConfig's ilrd_ad_config, so its ad_revenue_sum is
     * separate from the same-named key in TotalAdsRevenueReporter.
     */
    public static final class RevenueConfig {
        public static final PreferencesHelper config = new PreferencesHelper("th_revenue_config");
    }
}
