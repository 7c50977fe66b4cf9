/*
 * Keeps a running float total of revenue under ad_revenue_estimate_sum in AdConfig's store. Once
 * the total reaches the remote revenue_estimate_threshold, it sends a single th_revenue_estimate
 * event carrying the whole total and resets it to zero. Either way, the store's editor is
 * committed before returning.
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

public final class RevenueEstimateReporter implements AdRevenueListener {
    @Override
    public synchronized void onAdRevenue(@NonNull Context context, @NonNull EventListener2 adRevenue) {
        // The double revenue is cast to float before adding, so the stored total is float
        // precision.
        AdConfig.config.putFloat(context, "ad_revenue_estimate_sum", AdConfig.config.getFloat(context, "ad_revenue_estimate_sum", 0) + (float) adRevenue.revenue);
        float adRevenueSum = AdConfig.config.getFloat(context, "ad_revenue_estimate_sum", 0);
        // Example with threshold 0.05: a total of 0.03 returns silently; a later call that raises
        // it to 0.06 reports 0.06 and resets.
        if (adRevenueSum < AppSettings.getInstance().getDouble("revenue_estimate_threshold")) {
            SharedPreferences.Editor editor = AdConfig.config.edit(context);
            if (editor != null) {
                // Editor.commit writes synchronously, so the updated total is persisted before the
                // method returns.
                editor.commit();
            }
            return;
        }
        HashMap<String, Object> adValues = new HashMap<>();
        adValues.put("currency", UrlUtils.valueOrDefault(adRevenue.currency, "USD"));
        // value is the accumulated total, not this event's revenue.
        adValues.put("value", (double) adRevenueSum);
        adValues.put("type", "ads");
        adValues.put("velvotra_version", 10600);

        EventTracker.getInstance().trackEvent("th_revenue_estimate", adValues);

        // The total is reset only after the event has been handed to EventTracker.
        AdConfig.config.putFloat(context, "ad_revenue_estimate_sum", 0);
        SharedPreferences.Editor editor = AdConfig.config.edit(context);
        if (editor != null) {
            editor.commit();
        }
    }
}
