/*
 * Gives greenrobot EventBus a precomputed table of which methods on each subscriber class handle
 * which event types, so registration can look handlers up instead of scanning classes by
 * reflection. A static initializer fills SUBSCRIBER_INDEX once when the class loads, and
 * getSubscriberInfo only reads it. Each entry pairs a class with descriptors giving a handler
 * name, its event type, its delivery thread, priority 0 and sticky false.
 */
package app.eventbus.index;

import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;
import com.sollevik.feature.browser.ui.activity.MainActivity;
import com.sollevik.feature.browser.ui.presenter.DocumentsBrowserPresenter;
import com.sollevik.feature.browser.ui.presenter.DownloadedListPresenter;
import com.sollevik.feature.browser.ui.presenter.DownloadingListPresenter;
import com.sollevik.feature.browser.ui.presenter.FileManagerPresenter;
import com.sollevik.feature.browser.ui.presenter.ImageAndVideoDownloadSelectPresenter;
import com.sollevik.feature.browser.ui.presenter.ImageOrVideoBrowserPresenter;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;
import com.sollevik.feature.download.service.DownloadService;

import app.download.retry.DownloadRetryController;
import app.download.tasks.DownloadController;
import app.download.tasks.DownloadManager2;
import app.download.tasks.ImagePreDownloadController;
import app.download.ui.DownloadedListFragment;
import app.browser.videolist.MediaSelectFragment;
import app.feature.accelerate.AccelerateManager;
import app.feature.accelerate.AccelerateStatusEvent;
import app.ads4.AdsAppDelegate;
import app.license.LicenseStatusEvent;
import app.media3.MediaFileManager;


import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** Index of the event handler methods of each subscriber class. */
public final class EventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by exact class, so an entry serves only the class it names. The map is public and
     * mutable, so any write to it changes what the bus finds for that class.
     */
    public static final HashMap<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX = new HashMap<>();

    static {
        // Each handler name and event type must match a method declared on the subscriber, because
        // EventBus resolves descriptors to methods by that name and parameter type. Renaming a
        // handler without changing its line here breaks registration. BACKGROUND means this
        // handler never runs on the main thread.
        SUBSCRIBER_INDEX.put(DownloadRetryController.class, new SimpleSubscriberInfo(DownloadRetryController.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDownloadTaskUpdate", DownloadManager2.DownloadTaskUpdateEvent.class, ThreadMode.BACKGROUND, 0, false),
        }));

        // All six LicenseStatusEvent subscribers in this index take it on MAIN, so their handlers
        // run on the Android main thread whichever thread posts the event.
        SUBSCRIBER_INDEX.put(AccelerateManager.class, new SimpleSubscriberInfo(AccelerateManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLicenseStatusChangedEvent", LicenseStatusEvent.class, ThreadMode.MAIN, 0, false),
        }));

        // Only this class takes GuideVideoDownloadCompleteEvent in the index, and it receives it
        // on the main thread.
        SUBSCRIBER_INDEX.put(DownloadManagerActivity.class, new SimpleSubscriberInfo(DownloadManagerActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGuideVideoDownloadCompleteEvent", DownloadManager2.GuideVideoDownloadCompleteEvent.class, ThreadMode.MAIN, 0, false),
        }));

        // DownloadTaskUpdateEvent reaches six subscribers. All but DownloadedListPresenter take it
        // on BACKGROUND, so those handlers must not touch views directly.
        SUBSCRIBER_INDEX.put(DownloadService.class, new SimpleSubscriberInfo(DownloadService.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDownloadTaskUpdate", DownloadManager2.DownloadTaskUpdateEvent.class, ThreadMode.BACKGROUND, 0, false),
        }));

        SUBSCRIBER_INDEX.put(AdsAppDelegate.class, new SimpleSubscriberInfo(AdsAppDelegate.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLicenseStatusChangedEvent", LicenseStatusEvent.class, ThreadMode.MAIN, 0, false),
        }));

        SUBSCRIBER_INDEX.put(MainActivity.class, new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLicenseStatusChangedEvent", LicenseStatusEvent.class, ThreadMode.MAIN, 0, false),
        }));

        SUBSCRIBER_INDEX.put(DownloadedListFragment.class, new SimpleSubscriberInfo(DownloadedListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLicenseStatusChangedEvent", LicenseStatusEvent.class, ThreadMode.MAIN, 0, false),
        }));

        // The one subscriber that takes DownloadTaskUpdateEvent on MAIN. Each event type reaches
        // only the handler declared for it.
        SUBSCRIBER_INDEX.put(DownloadedListPresenter.class, new SimpleSubscriberInfo(DownloadedListPresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDownloadTaskUpdate", DownloadManager2.DownloadTaskUpdateEvent.class, ThreadMode.MAIN, 0, false),
            new SubscriberMethodInfo("onLicenseStatusChangedEvent", LicenseStatusEvent.class, ThreadMode.MAIN, 0, false),
        }));

        // Task and retry updates arrive off the main thread, but AccelerateStatusEvent arrives on
        // MAIN. This class is therefore called from more than one thread, and state its handlers
        // share must allow for that.
        SUBSCRIBER_INDEX.put(DownloadingListPresenter.class, new SimpleSubscriberInfo(DownloadingListPresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDownloadTaskUpdate", DownloadManager2.DownloadTaskUpdateEvent.class, ThreadMode.BACKGROUND, 0, false),
            new SubscriberMethodInfo("onRetryTaskUpdate", DownloadRetryController.RetryClearedEvent.class, ThreadMode.BACKGROUND, 0, false),
            new SubscriberMethodInfo("onAccelerateStatusChangeEvent", AccelerateStatusEvent.class, ThreadMode.MAIN, 0, false),
        }));

        // The two-argument descriptor uses EventBus defaults: POSTING, priority 0, not sticky.
        // These handlers therefore run synchronously on the posting thread.
        SUBSCRIBER_INDEX.put(MediaSelectFragment.class, new SimpleSubscriberInfo(MediaSelectFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onVideoUrlUpdated", DownloadController.VideoUrlUpdatedEvent.class),
            new SubscriberMethodInfo("onImageUrlUpdated", ImagePreDownloadController.ImageUrlKey.class),
            new SubscriberMethodInfo("onDownloadStateUpdate", DownloadController.DownloadStateUpdateEvent.class),
        }));

        // Both image-detection events are delivered on MAIN.
        SUBSCRIBER_INDEX.put(ImageAndVideoDownloadSelectPresenter.class, new SimpleSubscriberInfo(ImageAndVideoDownloadSelectPresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onImageDetectFinish", ImagePreDownloadController.ImageDetectFinishEvent.class, ThreadMode.MAIN, 0, false),
            new SubscriberMethodInfo("onNotDownloadedCountUpdate", ImagePreDownloadController.NotDownloadedCountEvent.class, ThreadMode.MAIN, 0, false),
        }));

        // Scan start and end arrive on MAIN, while task updates arrive on BACKGROUND.
        SUBSCRIBER_INDEX.put(FileManagerPresenter.class, new SimpleSubscriberInfo(FileManagerPresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDownloadTaskUpdate", DownloadManager2.DownloadTaskUpdateEvent.class, ThreadMode.BACKGROUND, 0, false),
            new SubscriberMethodInfo("onFilePathDataUpdate", MediaFileManager.ScanEndEvent.class, ThreadMode.MAIN, 0, false),
            new SubscriberMethodInfo("onFilePathDataUpdating", MediaFileManager.ScanStartEvent.class, ThreadMode.MAIN, 0, false),
        }));

        // ScanEndEvent also goes to two other presenters, all at priority 0, so priority ranks
        // none ahead.
        SUBSCRIBER_INDEX.put(DocumentsBrowserPresenter.class, new SimpleSubscriberInfo(DocumentsBrowserPresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFilePathDataUpdate", MediaFileManager.ScanEndEvent.class, ThreadMode.MAIN, 0, false),
        }));

        SUBSCRIBER_INDEX.put(ImageOrVideoBrowserPresenter.class, new SimpleSubscriberInfo(ImageOrVideoBrowserPresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFilePathDataUpdate", MediaFileManager.ScanEndEvent.class, ThreadMode.MAIN, 0, false),
        }));

        // Five handlers span POSTING, BACKGROUND and MAIN, so this presenter can be called on the
        // posting thread, a background thread or the main thread.
        SUBSCRIBER_INDEX.put(WebBrowserTabPresenter.class, new SimpleSubscriberInfo(WebBrowserTabPresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onValidFileDownloadedEvent", ImagePreDownloadController.ImageUrlKey.class),
            new SubscriberMethodInfo("onVideoUrlUpdatedEvent", DownloadController.VideoUrlUpdatedEvent.class),
            new SubscriberMethodInfo("onVideoDetectedEvent", DownloadController.VideoDetectedEvent.class),
            new SubscriberMethodInfo("onDownloadTaskUpdate", DownloadManager2.DownloadTaskUpdateEvent.class, ThreadMode.BACKGROUND, 0, false),
            new SubscriberMethodInfo("onLicenseStatusChangedEvent", LicenseStatusEvent.class, ThreadMode.MAIN, 0, false),
        }));

    }

    /**
     * A null result for an unlisted class makes EventBus fall back to finding that class's
     * handlers by reflection.
     */
    @Override
    public final SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
