/*
 * Declares the calls a bridge implementation must accept: attaching to the Application and
 * releasing, user id, tag and items, named events with a property map, ad clicks and ad revenue,
 * and an IapRevenueData config.
 */
package app.bridge;

import android.app.Application;

import java.util.ArrayList;
import java.util.Map;

import ads.callback.EventListener2;
import analytics2.IapRevenueData;

public interface AppBridge {
    void release();

    void setItems(ArrayList arrayList);

    void onAdRevenuePaid(EventListener2 adRevenue);

    void onAdClicked(String adType);

    void setTag(String str);

    void setUserId(String str);

    void trackEvent(String str, Map<String, Object> map);

    void setConfig(IapRevenueData iapRevenueData);

    void attach(Application application);
}
