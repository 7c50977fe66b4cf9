/*
 * Sends a th_ad_impression event for every revenue callback, including zero-revenue ones, by
 * copying the revenue event's fields into a parameter map. Most strings go through
 * UrlUtils.valueOrDefault with a fallback, and revenue is clamped to be non-negative.
 */
package ads.revenue;

import android.content.Context;

import androidx.annotation.NonNull;

import ads.callback.EventListener2;
import ads.revenue.AdRevenueReporter.AdRevenueListener;
import app.analytics.EventTracker;
import app.file2.UrlUtils;
import app.util.SystemUtils;

import java.util.HashMap;

public final class ImpressionReporter implements AdRevenueListener {
    @Override
    public synchronized void onAdRevenue(@NonNull Context context, @NonNull EventListener2 adRevenue) {
        HashMap<String, Object> adValues = new HashMap<>();
        adValues.put("mediation", UrlUtils.valueOrDefault(adRevenue.mediation, "null"));
        adValues.put("report_from", UrlUtils.valueOrDefault(adRevenue.reportFrom, "null"));
        // report_data_version goes out as the string "1", not as a number.
        adValues.put("report_data_version", String.valueOf(1));
        adValues.put("adunit_id", UrlUtils.valueOrDefault(adRevenue.adUnitId, "null"));
        // adunit_name is also filled from adUnitId, so both keys carry the same value.
        adValues.put("adunit_name", UrlUtils.valueOrDefault(adRevenue.adUnitId, "null"));
        // adunit_format, precision and scene are put without a fallback.
        adValues.put("adunit_format", adRevenue.adUnitFormat);
        adValues.put("currency", UrlUtils.valueOrDefault(adRevenue.currency, "USD"));
        // Negative revenue becomes 0.0, for example -0.002 → 0.0. publisher_revenue and value
        // always hold the same number.
        adValues.put("publisher_revenue", Math.max(adRevenue.revenue, 0.0));
        adValues.put("value", Math.max(adRevenue.revenue, 0.0));
        // SystemUtils.getCountryCode is evaluated as an argument, so it runs on every event even
        // when the event already has a country.
        adValues.put("country", UrlUtils.valueOrDefault(adRevenue.country, SystemUtils.getCountryCode(context)));
        adValues.put("precision", adRevenue.precision);
        // Unlike the other string fields, the network name falls back to an empty string rather
        // than "null".
        adValues.put("network_name", UrlUtils.valueOrDefault(adRevenue.networkName, ""));
        adValues.put("network_placement_id", UrlUtils.valueOrDefault(adRevenue.networkPlacementId, "null"));
        adValues.put("scene", adRevenue.scene);
        adValues.put("impression_id", UrlUtils.valueOrDefault(adRevenue.impressionId, "null"));
        adValues.put("velvotra_version", 10600);

        EventTracker.getInstance().trackEvent("th_ad_impression", adValues);
    }
}
