/*
 * Gives greenrobot EventBus a ready-made table that maps each subscriber class to its handler
 * methods. The static block fills the map once, when the class loads, and getSubscriberInfo only
 * reads it after that. Three fragments are listed, each with one handler that runs on the main
 * thread with priority 0 and is not sticky.
 */
package app.eventbus;

import app.events.FavoritePageChangeEvent;
import app.events.LicenseChangedEvent;
import app.events.OpenFlashLightEvent;
import app.qrscan.CaptureFragment;
import app.history.HistoryFragment;
import app.history.ScanHistoryFragment;


import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public final class EventBusIndex implements SubscriberInfoIndex {
    public static final HashMap SUBSCRIPTIONS;

    @Override
    public final SubscriberInfo getSubscriberInfo(Class<?> cls) {
        // Returns null for any class that the static block did not put in the map.
        return (SubscriberInfo) SUBSCRIPTIONS.get(cls);
    }

    static {
        HashMap hashMap = new HashMap();
        SUBSCRIPTIONS = hashMap;
        // The name string must match a CaptureFragment method that takes one OpenFlashLightEvent,
        // because the method is found by that name and parameter type.
        SubscriberMethodInfo[] infoArr = {new SubscriberMethodInfo("onOpenFlashLight", OpenFlashLightEvent.class, ThreadMode.MAIN, 0, false)};
        // The true flag tells EventBus to also check the superclass for indexed subscribers.
        hashMap.put(CaptureFragment.class, new SimpleSubscriberInfo(CaptureFragment.class, true, infoArr));
        SubscriberMethodInfo[] fragment = {new SubscriberMethodInfo("onLicenseChanged", LicenseChangedEvent.class, ThreadMode.MAIN, 0, false)};
        SUBSCRIPTIONS.put(ScanHistoryFragment.class, new SimpleSubscriberInfo(ScanHistoryFragment.class, true, fragment));
        SubscriberMethodInfo[] af = {new SubscriberMethodInfo("onChangeFavoritePage", FavoritePageChangeEvent.class, ThreadMode.MAIN, 0, false)};
        SUBSCRIPTIONS.put(HistoryFragment.class, new SimpleSubscriberInfo(HistoryFragment.class, true, af));
    }
}
