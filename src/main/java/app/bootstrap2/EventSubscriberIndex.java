/*
 * Holds a static table, in the style of an EventBus subscriber index, that maps subscriber classes
 * to their event-handler methods. The static initializer fills the table once. getSubscriberInfo
 * is a plain map lookup, and each entry names a method, the event type it takes and main-thread
 * delivery.
 */
package app.bootstrap2;

import com.belrovio.appmanager.ui.presenter.AppBackupManagerPresenter;

import app.storage.TimestampLookup;
import appevents.LastUsedStore;
import appevents.PackageTracker;
import appmanager.AppListFragment;
import eventindex.SimpleSubscriberInfo;
import eventindex.SubscriberIndex;
import eventindex.SubscriberInfo;
import eventindex.SubscriberMethodInfo;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

public final class EventSubscriberIndex implements SubscriberIndex {

    /**
     * Keys are exact classes, so a subclass of a listed subscriber finds no entry.
     */
    public static final HashMap<Class<?>, SubscriberInfo> subscriberIndex = new HashMap<>();

    static {
        SubscriberMethodInfo subscribers0 = new SubscriberMethodInfo("onEvent", TimestampLookup.NameHolder.class, ThreadMode.MAIN, 0);
        SubscriberMethodInfo subscribers1 = new SubscriberMethodInfo("onEvent", LastUsedStore.UsageChangedEvent.class, ThreadMode.MAIN, 0);
        // AppListFragment has two onEvent handlers, which differ only by event type.
        SimpleSubscriberInfo appListInfo = new SimpleSubscriberInfo(AppListFragment.class, new SubscriberMethodInfo[] {subscribers0, subscribers1});
        subscriberIndex.put(AppListFragment.class, appListInfo);

        SubscriberMethodInfo subscribers2 = new SubscriberMethodInfo("onApkInstalledEvent", PackageTracker.ApkInstalledEvent.class, ThreadMode.MAIN, 0);
        SimpleSubscriberInfo presenterInfo = new SimpleSubscriberInfo(AppBackupManagerPresenter.class, new SubscriberMethodInfo[] {subscribers2});
        subscriberIndex.put(AppBackupManagerPresenter.class, presenterInfo);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // An unregistered class yields null.
        SubscriberInfo info = subscriberIndex.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }

}
