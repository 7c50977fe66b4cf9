/*
 * Passes each revenue event whose revenue is above zero to every AppBridge listener registered on
 * the EventTracker, and drops all other events.
 */
package ads.revenue;

import android.content.Context;

import androidx.annotation.NonNull;

import ads.callback.EventListener2;
import ads.revenue.AdRevenueReporter.AdRevenueListener;
import app.analytics.EventTracker;
import app.bridge.AppBridge;

import java.util.concurrent.CopyOnWriteArrayList;

public final class AdRevenueDispatcher implements AdRevenueListener {
    @Override
    public synchronized void onAdRevenue(@NonNull Context context, @NonNull EventListener2 adRevenue) {
        // Zero and negative amounts stop here, so app listeners only ever see positive revenue.
        if (adRevenue.revenue <= 0) {
            return;
        }

        // The list is cast to CopyOnWriteArrayList, whose iterator walks a snapshot. Listeners
        // added or removed during the loop therefore do not affect this pass.
        for (AppBridge listener : (CopyOnWriteArrayList<AppBridge>) EventTracker.getInstance().lifecycleListeners) {
            listener.onAdRevenuePaid(adRevenue);
        }
    }
}
