/*
 * Maps each registered subscriber class to a prebuilt description of its event-handling methods. A
 * static initializer fills the shared map once, when the class is loaded, with entries for the
 * scan history, scan and history fragments. getSubscriberEntry then looks a class up by its exact
 * Class key. A subclass or any class not put here therefore gets null.
 */
package events.index;

import app.events.ChangeFavoritePageEvent;
import app.events.LicenseChangedEvent;
import app.events.OpenFlashLightEvent;
import app.history.HistoryFragment;
import app.history.ScanFragment;
import app.history.ScanHistoryFragment;

import events.meta.SimpleSubscriberEntry;
import events.meta.SubscriberEntry;
import events.meta.SubscriberIndex;
import events.meta.SubscriberMethodEntry;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

public final class EventSubscriberIndex implements SubscriberIndex {
    public static final HashMap subscriberInfos = new HashMap<>();

    static {
        // Each method entry pairs a handler name with its event class and ThreadMode.MAIN. The
        // name string must match the handler declared on the fragment, so renaming that method
        // leaves this entry stale.
        subscriberInfos.put(ScanHistoryFragment.class, new SimpleSubscriberEntry(ScanHistoryFragment.class,
            new SubscriberMethodEntry[]{
                new SubscriberMethodEntry("onLicenseChanged", LicenseChangedEvent.class, ThreadMode.MAIN, 0),
            }));

        subscriberInfos.put(ScanFragment.class, new SimpleSubscriberEntry(ScanFragment.class,
            new SubscriberMethodEntry[]{
                new SubscriberMethodEntry("onOpenFlashLight", OpenFlashLightEvent.class, ThreadMode.MAIN, 0),
            }));

        subscriberInfos.put(HistoryFragment.class, new SimpleSubscriberEntry(HistoryFragment.class,
            new SubscriberMethodEntry[]{
                new SubscriberMethodEntry("onChangeFavoritePage", ChangeFavoritePageEvent.class, ThreadMode.MAIN, 0),
            }));

    }

    @Override
    public final SubscriberEntry getSubscriberEntry(Class<?> subscriberClass) {
        // The cast is unchecked because the map is raw. A class without an entry yields null from
        // get, and the branches below return that same value either way.
        SubscriberEntry info = (SubscriberEntry) subscriberInfos.get(subscriberClass);
        if (info != null) {
            return info;
        }
        else {
            return null;
        }
    }
}
