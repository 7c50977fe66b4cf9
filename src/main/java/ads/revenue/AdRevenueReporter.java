/*
 * Builds the ordered chain of five revenue listeners that AdTracker walks for every paid-revenue
 * callback.
 */
package ads.revenue;

import android.content.Context;

import androidx.annotation.NonNull;

import ads.callback.EventListener2;
import app.lifecycle2.Logger2;

import java.util.ArrayList;

public final class AdRevenueReporter {
    public static final Logger2 logger = new Logger2("AdRevenueReporter");
    public final ArrayList<AdRevenueListener> listeners = new ArrayList<>();

    /**
     * Listeners are called in insertion order, so the dispatcher to app listeners runs after all
     * four analytics reporters.
     */
    public AdRevenueReporter() {
        listeners.add(new ImpressionReporter());
        listeners.add(new TotalAdsRevenueReporter());
        listeners.add(new RevenueEstimateReporter());
        listeners.add(new RevenueReporter());
        listeners.add(new AdRevenueDispatcher());
    }

    /**
     * Every listener receives the Context its preference stores and country fallback need.
     */
    public interface AdRevenueListener {
        void onAdRevenue(@NonNull Context context, @NonNull EventListener2 adRevenue);
    }
}
