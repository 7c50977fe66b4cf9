/*
 * Keeps a running float total of revenue under ad_revenue_sum in AdConfig's store. Once the total
 * reaches total_ads_revenue_threshold, it sends one Total_Ads_Revenue_001 event with the full
 * total and resets it to zero, committing the store on both paths.
 */
package ads.revenue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import ads.callback.EventListener2;
import ads.revenue.AdRevenueReporter.AdRevenueListener;
import app.analytics.EventTracker;
import app.remoteconfig.AppSettings;
import app.file2.UrlUtils;

import java.util.HashMap;

public final class TotalAdsRevenueReporter implements AdRevenueListener {
    @Override
    public synchronized void onAdRevenue(@NonNull Context context, @NonNull EventListener2 adRevenue) {
        // Zero-revenue events still reach here and leave the total unchanged, but they still
        // commit.
        AdConfig.config.putFloat(context, "ad_revenue_sum", AdConfig.config.getFloat(context, "ad_revenue_sum", 0) + (float) adRevenue.revenue);
        float adRevenueSum = AdConfig.config.getFloat(context, "ad_revenue_sum", 0);
        // If the total stays below the threshold, nothing is sent.
        if (adRevenueSum < AppSettings.getInstance().getDouble("total_ads_revenue_threshold")) {
            SharedPreferences.Editor editor = AdConfig.config.edit(context);
            if (editor != null) {
                editor.commit();
            }
            return;
        }

        HashMap<String, Object> adValues = new HashMap<>();
        adValues.put("currency", UrlUtils.valueOrDefault(adRevenue.currency, "USD"));
        adValues.put("value", (double) adRevenueSum);
        // Unlike the other two threshold reporters, this event has no type key.
        adValues.put("velvotra_version", 10600);

        EventTracker.getInstance().trackEvent("Total_Ads_Revenue_001", adValues);

        // Resetting after tracking means each reported value covers only revenue since the
        // previous report.
        AdConfig.config.putFloat(context, "ad_revenue_sum", 0);
        SharedPreferences.Editor editor = AdConfig.config.edit(context);
        if (editor != null) {
            editor.commit();
        }
    }
}
