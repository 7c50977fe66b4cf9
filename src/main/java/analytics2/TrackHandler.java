/*
 * Contract for one analytics backend: initialization with the application, event logging, user
 * identity and properties, ad and in-app purchase revenue, page views and flush.
 */
package analytics2;

import android.app.Application;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;

public interface TrackHandler {
    void flush();

    void initialize(Application application);

    void logEvent(String eventId, HashMap<String, Object> parameters);

    void setUserId(String userId);

    void setUserProperties(ArrayList<Pair<String, String>> properties);

    void trackAdRevenue(AdRevenueData adRevenueData);

    void trackIapPurchase(IapRevenueData IAPRevenueData);

    void trackPageView();
}
