/*
 * Serves a precomputed subscriber table for the EventBus library: a static block fills
 * SUBSCRIBER_INFO once, at class load, with one entry per subscriber class, and the single lookup
 * method returns that class's entry. Each entry pairs a method name with the event class it takes;
 * two-argument entries give only these, and four-argument entries add a ThreadMode and a trailing
 * 0. The strings name methods on the keyed class, so renaming such a method needs the same change
 * here. Classes not in the table get null back.
 */
package eventbus.index;

import Rq.a_2;
import Rq.b_2;
import Rq.c_2;
import Rq.d_2;

import app.accelerate.AccelerateManager;
import accelerate.AccelerateStatusChangeEvent;

import app.ads4.AdsAppDelegate;

import home.DownloadedListFragment;

import app.download.ui2.DownloadSelectDialogFragment;

import app.download.retry.DownloadRetryController;

import app.download.tasks.DownloadManager2;
import app.download.tasks.ImagePreDownloadController;
import app.download5.VideoDetector;

import app.media2.MediaFileManager;

import app.license.LicenseStatusEvent;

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

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 事件订阅类注解编译后生成的索引
 */
public final class EventBusSubscriberIndex implements c_2 {

    /**
     * Raw map from subscriber Class to its entry; lookups use exact Class keys, so a subclass of a
     * listed class finds nothing under its own key.
     */
    public static final HashMap SUBSCRIBER_INFO;

    static {

        SUBSCRIBER_INFO = new HashMap();

        // LicenseStatusEvent is taken on MAIN by this class and five others in the table (the
        // browser tab presenter, the ads delegate, MainActivity, the downloaded list fragment and
        // the downloaded list presenter), all through a method named onLicenseStatusChangedEvent.
        SUBSCRIBER_INFO.put(AccelerateManager.class, new a_2(AccelerateManager.class, new d_2[]{
                new d_2("onLicenseStatusChangedEvent", LicenseStatusEvent.class, ThreadMode.MAIN, 0),
        }));

        // Mixes both entry forms: the first three events give only name and type, while the last
        // two set BACKGROUND and MAIN.
        SUBSCRIBER_INFO.put(WebBrowserTabPresenter.class, new a_2(WebBrowserTabPresenter.class, new d_2[]{
                new d_2("onValidFileDownloadedEvent", ImagePreDownloadController.ImageUrlKey.class),
                new d_2("onVideoUrlUpdatedEvent", VideoDetector.BrowserTabState.class),
                new d_2("onVideoDetectedEvent", VideoDetector.VideoDetectedEvent.class),
                new d_2("onDownloadTaskUpdate", DownloadManager2.DownloadTaskUpdateEvent.class, ThreadMode.BACKGROUND, 0),
                new d_2("onLicenseStatusChangedEvent", LicenseStatusEvent.class, ThreadMode.MAIN, 0),
        }));

        SUBSCRIBER_INFO.put(AdsAppDelegate.class, new a_2(AdsAppDelegate.class, new d_2[]{
                new d_2("onLicenseStatusChangedEvent", LicenseStatusEvent.class, ThreadMode.MAIN, 0),
        }));

        SUBSCRIBER_INFO.put(ImageOrVideoBrowserPresenter.class, new a_2(ImageOrVideoBrowserPresenter.class, new d_2[]{
                new d_2("onFilePathDataUpdate", MediaFileManager.ScanState.class, ThreadMode.MAIN, 0),
        }));

        // All three handlers here use the four-argument form: download and retry updates on
        // BACKGROUND, acceleration status on MAIN.
        SUBSCRIBER_INFO.put(DownloadingListPresenter.class, new a_2(DownloadingListPresenter.class, new d_2[]{
                new d_2("onDownloadTaskUpdate", DownloadManager2.DownloadTaskUpdateEvent.class, ThreadMode.BACKGROUND, 0),
                new d_2("onRetryTaskUpdate", DownloadRetryController.RetryClearedEvent.class, ThreadMode.BACKGROUND, 0),
                new d_2("onAccelerateStatusChangeEvent", AccelerateStatusChangeEvent.class, ThreadMode.MAIN, 0),
        }));

        SUBSCRIBER_INFO.put(MainActivity.class, new a_2(MainActivity.class, new d_2[]{
                new d_2("onLicenseStatusChangedEvent", LicenseStatusEvent.class, ThreadMode.MAIN, 0),
        }));

        // Every entry here is the two-argument form, with no ThreadMode given; two of its event
        // types, VideoDetector.BrowserTabState and ImagePreDownloadController.ImageUrlKey, are
        // also used by the browser tab presenter under different method names.
        SUBSCRIBER_INFO.put(DownloadSelectDialogFragment.class, new a_2(DownloadSelectDialogFragment.class, new d_2[]{
                new d_2("onVideoUrlUpdated", VideoDetector.BrowserTabState.class),
                new d_2("onImageUrlUpdated", ImagePreDownloadController.ImageUrlKey.class),
                new d_2("onDownloadStateUpdate", VideoDetector.DownloadState.class),
        }));

        // DownloadTaskUpdateEvent is listed for six classes; this one, DownloadService, the
        // downloading list, the file manager and the browser tab use BACKGROUND, while the
        // downloaded list presenter uses MAIN.
        SUBSCRIBER_INFO.put(DownloadRetryController.class, new a_2(DownloadRetryController.class, new d_2[]{
                new d_2("onDownloadTaskUpdate", DownloadManager2.DownloadTaskUpdateEvent.class, ThreadMode.BACKGROUND, 0),
        }));

        SUBSCRIBER_INFO.put(ImageAndVideoDownloadSelectPresenter.class, new a_2(ImageAndVideoDownloadSelectPresenter.class, new d_2[]{
                new d_2("onImageDetectFinish", ImagePreDownloadController.ImageDetectFinishEvent.class, ThreadMode.MAIN, 0),
                new d_2("onNotDownloadedCountUpdate", ImagePreDownloadController.NotDownloadedCountEvent.class, ThreadMode.MAIN, 0),
        }));

        SUBSCRIBER_INFO.put(DownloadService.class, new a_2(DownloadService.class, new d_2[]{
                new d_2("onDownloadTaskUpdate", DownloadManager2.DownloadTaskUpdateEvent.class, ThreadMode.BACKGROUND, 0),
        }));

        // Two MediaFileManager events are handled here on MAIN: ScanState by onFilePathDataUpdate,
        // which the image/video and documents presenters also declare, and ScanLock by
        // onFilePathDataUpdating.
        SUBSCRIBER_INFO.put(FileManagerPresenter.class, new a_2(FileManagerPresenter.class, new d_2[]{
                new d_2("onDownloadTaskUpdate", DownloadManager2.DownloadTaskUpdateEvent.class, ThreadMode.BACKGROUND, 0),
                new d_2("onFilePathDataUpdate", MediaFileManager.ScanState.class, ThreadMode.MAIN, 0),
                new d_2("onFilePathDataUpdating", MediaFileManager.ScanLock.class, ThreadMode.MAIN, 0),
        }));

        SUBSCRIBER_INFO.put(DownloadManagerActivity.class, new a_2(DownloadManagerActivity.class, new d_2[]{
                new d_2("onGuideVideoDownloadCompleteEvent", DownloadManager2.GuideVideoDownloadCompleteEvent.class, ThreadMode.MAIN, 0),
        }));

        SUBSCRIBER_INFO.put(DownloadedListFragment.class, new a_2(DownloadedListFragment.class, new d_2[]{
                new d_2("onLicenseStatusChangedEvent", LicenseStatusEvent.class, ThreadMode.MAIN, 0),
        }));

        SUBSCRIBER_INFO.put(DownloadedListPresenter.class, new a_2(DownloadedListPresenter.class, new d_2[]{
                new d_2("onDownloadTaskUpdate", DownloadManager2.DownloadTaskUpdateEvent.class, ThreadMode.MAIN, 0),
                new d_2("onLicenseStatusChangedEvent", LicenseStatusEvent.class, ThreadMode.MAIN, 0),
        }));

        SUBSCRIBER_INFO.put(DocumentsBrowserPresenter.class, new a_2(DocumentsBrowserPresenter.class, new d_2[]{
                new d_2("onFilePathDataUpdate", MediaFileManager.ScanState.class, ThreadMode.MAIN, 0),
        }));

    }

    @Override
    public final b_2 a(Class<?> subscriberClass) {
        b_2 info = (b_2) SUBSCRIBER_INFO.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
