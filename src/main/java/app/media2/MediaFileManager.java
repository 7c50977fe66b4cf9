/*
 * Lazily created singleton that walks folders recursively to collect paths of supported media
 * files, and caches the result for later scan requests. A scan request returns the cache at once
 * unless forced. Otherwise it registers the listener, posts a ScanLock event on the default
 * EventBus, sets the scanning flag and runs a DispatchRunnable5 task on the background executor. A
 * MediaStore content observer reacts to external file changes once the cache exists, funnelling
 * them through an 800 ms bounce reducer.
 */
package app.media2;

import app.dispatch4.DispatchRunnable5;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.dispatch2.DispatchRunnable;

import app.browser.util.DownloadPathUtils;

import app.log2.BackgroundExecutor;
import app.log2.BounceReducer;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;

public final class MediaFileManager {
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully constructed
     * object to other threads.
     */
    public static volatile MediaFileManager instance = null;
    public static final Object lock = new Object();
    public static final Logger2 logger = new Logger2("FileManageController");
    /**
     * Null means no scan result is cached yet; both scan and the content observer test for null
     * before relying on it.
     */
    public ArrayList cachedFiles;
    public boolean scanning;
    /**
     * Volatile because it is set by scan on the caller's thread while listMediaFiles reads it on
     * the background walk; a true value makes each further folder visit return an empty list.
     */
    public volatile boolean scanCancelled = false;
    /**
     * Listeners waiting on a scan; scan adds each listener at most once.
     */
    public final ArrayList listeners = new ArrayList<>();
    public final ArrayList completionListeners = new ArrayList<>();
    public int scanId;
    /**
     * Change notifications arriving within 800 ms of each other are reduced by this throttler
     * before a rescan is triggered.
     */
    public final BounceReducer throttler = new BounceReducer(800L);

    public interface ScanCompleteListener {
        void onScanComplete(int scanId, List files);
    }

    public static final class ScanLock {
    }

    public static final class ScanState {
    }

    public static MediaFileManager getInstance() {
        if (instance == null) {
            synchronized (MediaFileManager.class) {
                if (instance == null) {
                    instance = new MediaFileManager();
                }
            }
        }
        return instance;
    }

    public MediaFileManager() {
        // The observer watches all external MediaStore files, including descendant URIs, and its
        // callbacks run on the main looper.
        MainThreadRunner.application.getContentResolver().registerContentObserver(MediaStore.Files.getContentUri("external"), true,
                new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public final void onChange(boolean selfChange, @Nullable Uri uri) {
                Logger2 log = MediaFileManager.logger;
                log.log("onChange, uri:" + uri);
                if (uri == null) {
                    return;
                }
                MediaFileManager manager = MediaFileManager.this;
                // Changes that arrive before the first scan has filled the cache are ignored,
                // since there is nothing to refresh yet.
                if (manager.cachedFiles == null) {
                    log.log("Not init yet. don't update after onChange");
                    return;
                }
                DispatchRunnable rescan = new DispatchRunnable(this, 4);
                manager.throttler.runWithBounce(rescan);
            }
        });
    }

    public final ArrayList listMediaFiles(File file)
    {
        // Returns supported file paths under the folder, recursing depth-first into subfolders.
        String absolutePath = file.getAbsolutePath();

        String searchKey = "/Android/data";
        // App-private /Android/data trees and hidden names (for example "/sdcard/.thumbnails") are
        // skipped with an empty list, and so are all folders once a scan is cancelled.
        if (absolutePath.contains(searchKey))
        {
            return new ArrayList();
        }
        if (file.getName().startsWith("."))
        {
            return new ArrayList();
        }
        if (this.scanCancelled)
        {
            return new ArrayList();
        }
        logger.log("getAllFilesPathInFolder, folder: " + file.getAbsolutePath());

        ArrayList result = new ArrayList();
        File[] files = file.listFiles();
        // listFiles returns null for unreadable folders or non-directories, which then contribute
        // nothing.
        if (files != null)
        {
            for (File f : files)
            {
                if (f.isDirectory())
                {
                    result.addAll(listMediaFiles(f));
                }
                else if (f.isFile() && DownloadPathUtils.isSupportedFileType(f.getAbsolutePath()))
                {
                    result.add(f.getAbsolutePath());
                }
            }
        }
        return result;
    }

    public final void scan(boolean forceScan, final ScanCompleteListener listener)
    {
        Logger2 log = MediaFileManager.logger;
        log.log("scan, forceScan:" + forceScan);
        // An unforced request with a cached list answers synchronously with the current scanId and
        // the cached list, without registering the listener.
        if (this.cachedFiles != null && !forceScan)
        {
            log.log("Already scanned, use cache");
            ArrayList cached = this.cachedFiles;
            listener.onScanComplete(this.scanId, cached);
            return;
        }
        if (!this.listeners.contains(listener))
        {
            this.listeners.add(listener);
        }
        if (this.scanning)
        {
            // A forced request during a running scan raises the cancel flag so the current walk
            // unwinds early, and then a new task is started below; an unforced request just waits
            // as a registered listener.
            if (forceScan)
            {
                this.scanCancelled = true;
                // fall through to post
            }
            else
            {
                log.log("Already scanning, wait for scan complete");
                return;
            }
        }

        org.greenrobot.eventbus.EventBus.getDefault().post(new ScanLock());
        this.scanning = true;
        BackgroundExecutor.executor.execute(new DispatchRunnable5(this, 6));
    }
}
