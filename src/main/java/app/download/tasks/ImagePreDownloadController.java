/*
 * Keeps one process-wide record of image pre-download tasks, grouped by a local id and then by
 * URL, together with a not-downloaded counter for each local id. An ImagePreDownloader reports
 * back through DownloadCallback, which fills in the directory and size on the cached task.
 * cancelDownload drops a task and lowers the counter. Each counter change is published on the
 * default EventBus as a NotDownloadedCountEvent.
 */
package app.download.tasks;

import android.content.Context;

import app.download3.DownloadTask;
import app.download3.ImagePreDownloader;
import app.download3.TaskKey;

import org.greenrobot.eventbus.EventBus;

import app.lifecycle2.Logger2;

import app.tabs.model.TabRecord;

import browserconfig.UserAgent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ImagePreDownloadController {

    public final ImagePreDownloader downloadManager;

    public static final class ImageUrlKey {
        public final String key;
        public final String url;

        public ImageUrlKey(final String key, final String url) {
            super();
            this.key = key;
            this.url = url;
        }
    }

    public final class DownloadCallback {
        public final ImagePreDownloadController controller = ImagePreDownloadController.this;

        public void onStart(final TabRecord record) {
            if (UserAgent.useDefaultAgent) {
                LOG.info("onDownloadStart, url: " + record.title);
            }
            // record.key serves as the local id and record.title as the URL, the same pair that
            // taskCache is keyed by.
            ImagePreDownloadController.this.getTaskInfo(record.key, record.title);
        }

        public void onResponse(final TabRecord record, final long totalSize, final String dirPath) {
            Map<String, DownloadTask> map = ImagePreDownloadController.this.taskCache.get(record.key);
            if (map != null) {
                DownloadTask downloadTask = map.get(record.title);
                if (downloadTask != null) {
                    // Null directories and non-positive sizes are skipped, so a response lacking
                    // them leaves earlier values in place; for example, a totalSize of 0 keeps a
                    // previously stored size.
                    if (dirPath != null) {
                        downloadTask.dirPath = dirPath;
                    }
                    if (totalSize > 0) {
                        downloadTask.totalSize = totalSize;
                    }
                }
            }
        }
    }

    /**
     * Empty class whose Class object serves as the lock in getInstance.
     */
    public static final class ControllerHolder {
    }

    public static volatile ImagePreDownloadController instance;

    /**
     * Double-checked locking. The volatile field makes sure other threads see a fully built
     * instance. The lock is ControllerHolder.class, so other code locking that class contends with
     * this.
     */
    public static ImagePreDownloadController getInstance(Context context) {
        if (instance == null) {
            synchronized (ControllerHolder.class) {
                if (instance == null) {
                    instance = new ImagePreDownloadController(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * The outer key is the local id and the inner key is the image URL. Both maps are concurrent,
     * so callbacks and callers on different threads can read and write them.
     */
    public final ConcurrentHashMap<String, ConcurrentHashMap<String, DownloadTask>> taskCache = new ConcurrentHashMap<>();
    public static final Logger2 LOG;

    //Key: localId
    public final ConcurrentHashMap<String, TaskKey> notDownloadedCounts = new ConcurrentHashMap<>();

    public final static int MAX_PRE_DOWNLOAD_COUNT = 100;

    public final static int MAX_CONCURRENT_COUNT = 100;

    public ImagePreDownloadController(Context context) {
        super();
        context = context.getApplicationContext();
        this.downloadManager = new ImagePreDownloader(context);
        this.downloadManager.callback = new DownloadCallback();
    }

    public static void cancelDownload(final ImagePreDownloadController obj, final TabRecord record) {
        Map<String, DownloadTask> taskMap = obj.taskCache.get(record.key);
        // Returns early when nothing was removed, so cancelling an unknown or already cancelled
        // task leaves the counter untouched.
        if (taskMap == null || taskMap.remove(record.title) == null) {
            return;
        }

        TaskKey key = obj.notDownloadedCounts.get(record.key);
        if (key != null) {
            // Example: an endIndex of 3 becomes 2, and a NotDownloadedCountEvent with count 2 is
            // posted under key.key.
            key.endIndex--;
            obj.postNotDownloadedCount(key.key);
            LOG.info("cancelDownload, notDownloadedCount--, notDownloadedCount = " + key.endIndex);
        }
    }

    /**
     * Returns null when either argument is null or when no task is cached for the pair.
     */
    public final DownloadTask getTaskInfo(final String localId, final String videoUrl) {
        if (localId != null && videoUrl != null) {
            Map<String, DownloadTask> map = this.taskCache.get(localId);
            return map == null ? null : map.get(videoUrl);
        }
        return null;
    }

    public final void postNotDownloadedCount(final String localId) {
        TaskKey key = this.notDownloadedCounts.get(localId);
        // A local id with no counter is published with count 0.
        EventBus.getDefault().post(new NotDownloadedCountEvent(localId,
                key == null ? 0 : key.endIndex));
    }

    /**
     * url holds the local id given to postNotDownloadedCount, and count holds the counter's
     * endIndex at the time of posting.
     */
    public static final class NotDownloadedCountEvent {
        public final String url;
        public final int count;

        public NotDownloadedCountEvent(final String url, final int count) {
            super();
            this.url = url;
            this.count = count;
        }
    }

    /** Posted when the image detection of a page has finished; the select screen then hides its spinner. */
    public static final class ImageDetectFinishEvent {
    }

    static {
        LOG = new Logger2("ImagePreDownloadController");
    }
}
