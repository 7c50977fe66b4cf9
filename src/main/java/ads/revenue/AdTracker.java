/*
 * A lazily created singleton turns mediation ad callbacks into analytics events and fans paid
 * revenue out to the AdRevenueReporter listener chain. For each callback, the AdListener2 builds a
 * fresh parameter map with the mediation name, the scene and the ad unit format, then hands it to
 * EventTracker. The public fields context, adManager and revenueReporter start null and must be
 * assigned before any callback fires, because the listener dereferences them without checks.
 */
package ads.revenue;

import android.content.Context;

import androidx.annotation.NonNull;

import ads.mediation.AdListener2;
import ads.mediation.AdManager;
import adtype.AdType;
import ads.callback.EventListener2;
import app.analytics.EventTracker;
import app.lifecycle2.Logger2;

import com.facebook.login.EventParams;

import java.util.HashMap;

public final class AdTracker {
    public static final Logger2 logger = new Logger2("AdEvents");

    /**
     * Passed unchanged to every revenue listener, which uses it for preference stores and, in one
     * case, the country lookup.
     */
    public Context context;
    /**
     * Its mediationType supplies the mediation name on all four event callbacks.
     */
    public AdManager adManager;
    /**
     * This chain is walked by onAdRevenuePaid. If it is still null, that callback throws a
     * NullPointerException.
     */
    public AdRevenueReporter revenueReporter;

    /**
     * Every event carries the mediation name, the scene, the ad unit format and the fixed
     * velvotra_version 10600.
     */
    public final AdListener2 eventListener = new AdListener2() {
        // This callback gets no AdType, so adunit_format is always reported as AppOpen, and no
        // impression id is sent.
        @Override
        public void onEnterScene(@NonNull String scene) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("mediation", adManager.mediationType.getName());
            params.put("scene", scene);
            params.put("adunit_format", AdType.AppOpen.getName());
            params.put("velvotra_version", 10600);
            EventTracker.getInstance().trackEvent("th_ad_enter_scene", params);
        }

        @Override
        public void onAdClicked(@NonNull AdType adType, @NonNull String scene, @NonNull String impressionId) {
            // Click and close events start from a map seeded with the impression id. The other two
            // events carry none.
            HashMap<String, Object> params = EventParams.of("impression_id", impressionId);
            params.put("mediation", adManager.mediationType.getName());
            params.put("scene", scene);
            params.put("adunit_format", adType.getName());
            params.put("velvotra_version", 10600);
            EventTracker.getInstance().trackEvent("th_ad_click", params);
        }

        @Override
        public void onAdClosed(@NonNull AdType adType, @NonNull String scene, @NonNull String impressionId) {
            HashMap<String, Object> params = EventParams.of("impression_id", impressionId);
            params.put("mediation", adManager.mediationType.getName());
            params.put("scene", scene);
            params.put("adunit_format", adType.getName());
            params.put("velvotra_version", 10600);
            EventTracker.getInstance().trackEvent("th_ad_close", params);
        }

        @Override
        public void onAdNoImpression(@NonNull AdType adType, @NonNull String scene, String reason) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("mediation", adManager.mediationType.getName());
            params.put("scene", scene);
            params.put("adunit_format", adType.getName());
            // reason is stored as given. HashMap accepts a null value, so a missing reason still
            // sends the event.
            params.put("reason", reason);
            params.put("velvotra_version", 10600);
            EventTracker.getInstance().trackEvent("th_ad_no_impression", params);
        }

        @Override
        public void onAdRevenuePaid(@NonNull EventListener2 adRevenue) {
            // Reading the field once means the whole loop uses the same reporter even if the field
            // is reassigned while it runs.
            AdRevenueReporter reporter = revenueReporter;
            AdRevenueReporter.logger.debug("report, adRevenue: " + adRevenue);
            // Listeners run synchronously on the caller's thread in list order. An exception in
            // one skips all later listeners, including the dispatcher.
            for (AdRevenueReporter.AdRevenueListener listener : reporter.listeners) {
                listener.onAdRevenue(context, adRevenue);
            }
        }
    };

    /**
     * volatile lets double-checked locking publish a fully constructed instance to other threads.
     */
    public static volatile AdTracker instance;

    public static AdTracker getInstance() {
        // The outer check avoids locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (AdTracker.class) {
                if (instance == null) {
                    instance = new AdTracker();
                }
            }
        }


        return instance;
    }
}
