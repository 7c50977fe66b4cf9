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
import app.feature.accelerate.AccelerateStatusChangeEvent;
import app.feature.license.LicenseAware;
import app.license.LicenseStatusChangedEvent;
import app.media3.MediaFileManager;

import ik0.a_2;
import ik0.b_2;
import ik0.c_2;
import ik0.d_2;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

/** Index of the event handler methods of each subscriber class. */
public final class EventBusIndex implements c_2 {
    /**
     * Keyed by exact subscriber class and filled only in the static block below. Each class is put
     * once; a second put for the same class would replace its entry.
     */
    public static final HashMap<Class<?>, b_2> SUBSCRIBER_INDEX = new HashMap<>();

    static {
        // Handlers are matched by method name string and event type, so renaming a handler or
        // changing its parameter type means updating its entry here too.
        SUBSCRIBER_INDEX.put(DownloadRetryController.class, new a_2(DownloadRetryController.class, new d_2[] {
            new d_2("onDownloadTaskUpdate", DownloadManager2.DownloadTaskUpdateEvent.class, ThreadMode.BACKGROUND, 0),
        }));

        SUBSCRIBER_INDEX.put(AccelerateManager.class, new a_2(AccelerateManager.class, new d_2[] {
            new d_2("onLicenseStatusChangedEvent", LicenseStatusChangedEvent.class, ThreadMode.MAIN, 0),
        }));

        SUBSCRIBER_INDEX.put(DownloadManagerActivity.class, new a_2(DownloadManagerActivity.class, new d_2[] {
            new d_2("onGuideVideoDownloadCompleteEvent", DownloadManager2.GuideVideoDownloadCompleteEvent.class, ThreadMode.MAIN, 0),
        }));

        SUBSCRIBER_INDEX.put(DownloadService.class, new a_2(DownloadService.class, new d_2[] {
            new d_2("onDownloadTaskUpdate", DownloadManager2.DownloadTaskUpdateEvent.class, ThreadMode.BACKGROUND, 0),
        }));

        SUBSCRIBER_INDEX.put(LicenseAware.class, new a_2(LicenseAware.class, new d_2[] {
            new d_2("onLicenseStatusChangedEvent", LicenseStatusChangedEvent.class, ThreadMode.MAIN, 0),
        }));

        SUBSCRIBER_INDEX.put(MainActivity.class, new a_2(MainActivity.class, new d_2[] {
            new d_2("onLicenseStatusChangedEvent", LicenseStatusChangedEvent.class, ThreadMode.MAIN, 0),
        }));

        SUBSCRIBER_INDEX.put(DownloadedListFragment.class, new a_2(DownloadedListFragment.class, new d_2[] {
            new d_2("onLicenseStatusChangedEvent", LicenseStatusChangedEvent.class, ThreadMode.MAIN, 0),
        }));

        // Unlike the other DownloadTaskUpdateEvent subscribers, this one takes that event on MAIN
        // rather than BACKGROUND.
        SUBSCRIBER_INDEX.put(DownloadedListPresenter.class, new a_2(DownloadedListPresenter.class, new d_2[] {
            new d_2("onDownloadTaskUpdate", DownloadManager2.DownloadTaskUpdateEvent.class, ThreadMode.MAIN, 0),
            new d_2("onLicenseStatusChangedEvent", LicenseStatusChangedEvent.class, ThreadMode.MAIN, 0),
        }));

        // Mixed modes: the two BACKGROUND handlers run off the main thread, so any view updates
        // from them must be moved to MAIN. Only the accelerate event arrives on MAIN.
        SUBSCRIBER_INDEX.put(DownloadingListPresenter.class, new a_2(DownloadingListPresenter.class, new d_2[] {
            new d_2("onDownloadTaskUpdate", DownloadManager2.DownloadTaskUpdateEvent.class, ThreadMode.BACKGROUND, 0),
            new d_2("onRetryTaskUpdate", DownloadRetryController.RetryClearedEvent.class, ThreadMode.BACKGROUND, 0),
            new d_2("onAccelerateStatusChangeEvent", AccelerateStatusChangeEvent.class, ThreadMode.MAIN, 0),
        }));

        // These entries use the two-argument form with no thread mode or priority, unlike the
        // four-argument entries. ImageUrlKey serves as an event type here, as it does for
        // WebBrowserTabPresenter.
        SUBSCRIBER_INDEX.put(MediaSelectFragment.class, new a_2(MediaSelectFragment.class, new d_2[] {
            new d_2("onVideoUrlUpdated", DownloadController.VideoUrlUpdatedEvent.class),
            new d_2("onImageUrlUpdated", ImagePreDownloadController.ImageUrlKey.class),
            new d_2("onDownloadStateUpdate", DownloadController.DownloadStateUpdateEvent.class),
        }));

        // Both handlers run on MAIN; each listens to a different ImagePreDownloadController event.
        SUBSCRIBER_INDEX.put(ImageAndVideoDownloadSelectPresenter.class, new a_2(ImageAndVideoDownloadSelectPresenter.class, new d_2[] {
            new d_2("onImageDetectFinish", ImagePreDownloadController.ImageDetectFinishEvent.class, ThreadMode.MAIN, 0),
            new d_2("onNotDownloadedCountUpdate", ImagePreDownloadController.NotDownloadedCountEvent.class, ThreadMode.MAIN, 0),
        }));

        // The scan start and end events are both on MAIN, so their relative order is set by the
        // main thread.
        SUBSCRIBER_INDEX.put(FileManagerPresenter.class, new a_2(FileManagerPresenter.class, new d_2[] {
            new d_2("onDownloadTaskUpdate", DownloadManager2.DownloadTaskUpdateEvent.class, ThreadMode.BACKGROUND, 0),
            new d_2("onFilePathDataUpdate", MediaFileManager.ScanEndEvent.class, ThreadMode.MAIN, 0),
            new d_2("onFilePathDataUpdating", MediaFileManager.ScanStartEvent.class, ThreadMode.MAIN, 0),
        }));

        SUBSCRIBER_INDEX.put(DocumentsBrowserPresenter.class, new a_2(DocumentsBrowserPresenter.class, new d_2[] {
            new d_2("onFilePathDataUpdate", MediaFileManager.ScanEndEvent.class, ThreadMode.MAIN, 0),
        }));

        SUBSCRIBER_INDEX.put(ImageOrVideoBrowserPresenter.class, new a_2(ImageOrVideoBrowserPresenter.class, new d_2[] {
            new d_2("onFilePathDataUpdate", MediaFileManager.ScanEndEvent.class, ThreadMode.MAIN, 0),
        }));

        // Mixes both entry forms: three handlers give no thread mode, and two give a mode and
        // priority 0.
        SUBSCRIBER_INDEX.put(WebBrowserTabPresenter.class, new a_2(WebBrowserTabPresenter.class, new d_2[] {
            new d_2("onValidFileDownloadedEvent", ImagePreDownloadController.ImageUrlKey.class),
            new d_2("onVideoUrlUpdatedEvent", DownloadController.VideoUrlUpdatedEvent.class),
            new d_2("onVideoDetectedEvent", DownloadController.VideoDetectedEvent.class),
            new d_2("onDownloadTaskUpdate", DownloadManager2.DownloadTaskUpdateEvent.class, ThreadMode.BACKGROUND, 0),
            new d_2("onLicenseStatusChangedEvent", LicenseStatusChangedEvent.class, ThreadMode.MAIN, 0),
        }));

    }

    @Override
    public final b_2 a(Class<?> subscriberClass) {
        // Returns null for any class not listed above, including subclasses of listed classes.
        b_2 info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
