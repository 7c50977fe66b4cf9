/*
 * Gives EventBus precomputed subscriber metadata, so registering a class looks up its handler
 * methods in a map instead of scanning them. The static block fills one shared map when the class
 * loads. It adds AppBackupManagerPresenter, whose onApkInstalledEvent takes
 * ApkInstallEvents.Marker, and AppListFragment, whose two onEvent methods take
 * NameEvents.NameHolder and TimestampEvents.TimestampRecord.
 */
package app.core;

import app.ui.list.AppListFragment;

import com.belrovio.appmanager.ui.presenter.AppBackupManagerPresenter;

import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import events.ApkInstallEvents;
import events.NameEvents;
import events.TimestampEvents;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

public final class SubscriberIndex implements SubscriberInfoIndex {
    public static final HashMap subscriberInfos = new HashMap();

    public SubscriberIndex() {
    }

    @Override
    public final SubscriberInfo getSubscriberInfo(Class<?> clazz) {
        // A class not added in the static block yields null, meaning this index has no entry for
        // it.
        Object temp = subscriberInfos.get(clazz);
        SubscriberInfo info = (SubscriberInfo) temp;
        return info != null ? info : null;
    }

    static {
        SubscriberMethodInfo[] methods1 = new SubscriberMethodInfo[1];
        SubscriberMethodInfo entry1 = new SubscriberMethodInfo("onApkInstalledEvent", ApkInstallEvents.Marker.class, ThreadMode.MAIN);
        methods1[0] = entry1;
        // The true flag tells EventBus to also check superclasses for subscriber methods. MAIN
        // delivers the event on the Android main thread.
        subscriberInfos.put(AppBackupManagerPresenter.class, new SimpleSubscriberInfo(AppBackupManagerPresenter.class, true, methods1));

        // The names and event types must match methods the subscriber really declares, because
        // EventBus resolves each method by name and parameter type.
        SubscriberMethodInfo[] methods2 = new SubscriberMethodInfo[]{new SubscriberMethodInfo("onEvent", NameEvents.NameHolder.class, ThreadMode.MAIN), new SubscriberMethodInfo("onEvent", TimestampEvents.TimestampRecord.class, ThreadMode.MAIN)};
        subscriberInfos.put(AppListFragment.class, new SimpleSubscriberInfo(AppListFragment.class, true, methods2));
    }
}
