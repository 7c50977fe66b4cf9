/*
 * Process-wide scanner that collects paths of known file types from external storage and caches
 * them with a recent-file index. scan either answers from the cache or queues its listener and
 * starts FileScanTask on TaskExecutor. That task publishes files and recentCount and posts
 * ScanCompleteTask, which calls every queued listener and clears scanning. A MediaStore observer
 * registered at construction triggers a debounced scan once a first scan has published.
 */
package app.media3;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

import app.lifecycle2.BounceReducer;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.lifecycle2.TaskExecutor;
import app.media2.DownloadFileUtils;

import java.io.File;
import java.util.ArrayList;

public final class MediaFileManager {
  public static final Logger2 logger = new Logger2("FileManageController");
  /**
   * Volatile so that the double-checked creation in getInstance publishes a fully built instance.
   */
  public static volatile MediaFileManager instance;

  public ArrayList<String> files;
  public int recentCount;
  public static final Object lock = new Object();
  public boolean scanning;
  /**
   * Set by a forced scan while a pass runs and read on that pass's worker thread, hence volatile.
   */
  public volatile boolean cancelled = false;
  public final ArrayList<ScanListener> scanListeners = new ArrayList<>();
  public final ArrayList<String> pendingFiles = new ArrayList<>();

  public interface ScanListener {
    void onScanComplete(int recent, ArrayList<String> files);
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

  /**
   * Field initializers run before the constructor body, so this exists by the time the observer
   * that uses it is registered.
   */
  public final BounceReducer<Void> scanDebouncer =
      new BounceReducer<>(800L, new ScanTriggerConsumer(this));

  public MediaFileManager() {
    Context context = MainThreadHandler.instance;
    ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
      @Override
      public void onChange(boolean selfChange, @Nullable Uri uri) {
        logger.log("onChange, uri:" + uri);
        if (uri == null) return;
        if (files == null) {
          logger.log("Not init yet. don't update after onChange");
          return;
        }
        scanDebouncer.run();
      }
    };
    // The true flag also reports changes to descendant URIs; callbacks arrive on the main looper
    // through the Handler.
    context.getContentResolver()
        .registerContentObserver(MediaStore.Files.getContentUri("external"), true, observer);
  }

  public static final class ScanStartEvent {}

  public static final class ScanEndEvent {}

  public final ArrayList<String> collectFiles(File externalDir) {
    // Skips app-private data folders and dot-named folders, and returns empty once cancelled so
    // that a cancelled walk unwinds quickly.
    if (externalDir.getAbsolutePath().contains("/Android/data")) return new ArrayList<>();
    if (externalDir.getName().startsWith(".")) return new ArrayList<>();
    if (cancelled) return new ArrayList<>();
    logger.log("getAllFilesPathInFolder, folder: " + externalDir.getAbsolutePath());
    ArrayList<String> allFilesPath = new ArrayList<>();
    // listFiles returns null for unreadable or non-directory paths, which leaves the result empty.
    File[] files = externalDir.listFiles();
    if (files != null) {
      for (File file : files) {
        if (file.isDirectory()) {
          allFilesPath.addAll(collectFiles(file));
        } else if (file.isFile()
            && DownloadFileUtils.isKnownFileType(file.getAbsolutePath())) {
          allFilesPath.add(file.getAbsolutePath());
        }
      }
    }
    return allFilesPath;
  }

  public final void scan(boolean forceScan, ScanListener listener) {
    logger.log("scan, forceScan:" + forceScan);
    // A cached result is delivered synchronously, and the listener is not queued.
    if (files != null && !forceScan) {
      logger.log("Already scanned, use cache");
      listener.onScanComplete(recentCount, files);
      return;
    }
    if (!scanListeners.contains(listener)) {
      scanListeners.add(listener);
    }
    if (scanning) {
      if (!forceScan) {
        logger.log("Already scanning, wait for scan complete");
        return;
      } else {
        // A forced scan during a running pass marks that pass cancelled and starts another;
        // listeners queued so far are notified when a pass publishes.
        cancelled = true;
      }
    }
    org.greenrobot.eventbus.EventBus.getDefault().post(new ScanStartEvent());
    scanning = true;
    Runnable task = new FileScanTask(this);
    TaskExecutor.executor.execute(task);
  }
}
