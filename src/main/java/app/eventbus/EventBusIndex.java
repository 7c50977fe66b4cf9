package app.eventbus;

import app.events.FavoritePageChangedEvent;
import app.events.LicenseChangedEvent;
import app.events.OpenFlashLightEvent;
import app.qrscan.CaptureFragment;
import app.qrscan.HistoryFragment;
import app.qrscan.ScanHistoryFragment;

import Rq.c_2;
import Rq.d_2;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Maps each subscriber class to its handler info, built once when the class loads.
 */
public final class EventBusIndex implements c_2 {
    public static final HashMap SUBSCRIPTIONS;

    @Override
    public final Rq.b_2 a(Class<?> cls) {
        // Lookup matches the exact class only, so unlisted classes and subclasses get null.
        return (Rq.b_2) SUBSCRIPTIONS.get(cls);
    }

    static {
        HashMap hashMap = new HashMap();
        SUBSCRIPTIONS = hashMap;
        // Handler method names are plain strings, so renaming a handler in its fragment is not
        // checked by the compiler.
        d_2[] infoArr = {new d_2("onOpenFlashLight", OpenFlashLightEvent.class, ThreadMode.MAIN, 0)};
        hashMap.put(CaptureFragment.class, new Rq.a_2(CaptureFragment.class, infoArr));
        d_2[] fragment = {new d_2("onLicenseChanged", LicenseChangedEvent.class, ThreadMode.MAIN, 0)};
        SUBSCRIPTIONS.put(ScanHistoryFragment.class, new Rq.a_2(ScanHistoryFragment.class, fragment));
        d_2[] af = {new d_2("onChangeFavoritePage", FavoritePageChangedEvent.class, ThreadMode.MAIN, 0)};
        SUBSCRIPTIONS.put(HistoryFragment.class, new Rq.a_2(HistoryFragment.class, af));
    }
}
