/*
 * Background part of a MediaFileManager scan. It walks each external storage root through
 * collectFiles, sorts the paths newest first and finds the recent ones. It then publishes files
 * and recentCount under MediaFileManager.lock and posts ScanCompleteTask to notify the waiting
 * listeners.
 */
package app.media3;

import android.os.SystemClock;

import app.geometry.model.Label2;
import app.lifecycle2.MainThreadHandler;
import app.file2.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class FileScanTask implements Runnable {
  public final MediaFileManager manager;

  public FileScanTask(MediaFileManager manager) {
    this.manager = manager;
  }

  @Override
  public final void run() {
    MediaFileManager controller = manager;
    MediaFileManager.logger.log("do scan");
    long startTime = SystemClock.elapsedRealtime();
    ArrayList<String> allFilePathList = new ArrayList<>();
    ArrayList<Label2> storagePath = StorageUtils.getExternalStorages();
    for (Label2 v : storagePath) {
      File externalDir = new File(v.value);
      List<String> filePathList = controller.collectFiles(externalDir);
      allFilePathList.addAll(filePathList);
    }
    MediaFileManager.logger.log(
        "get all files time: "
            + (SystemClock.elapsedRealtime() - startTime)
            + ", file count: "
            + allFilePathList.size());
    // A forced scan set cancelled while this pass ran, so this pass publishes nothing and resets
    // the flag for the pass that replaces it.
    if (controller.cancelled) {
      MediaFileManager.logger.log("is cancelling, wait for the next call");
      controller.cancelled = false;
      return;
    }
    allFilePathList.sort(new LastModifiedComparator());
    long currentTime = System.currentTimeMillis();
    int recentCount = 0;
    // Stops at the first file older than 90 days; since the list is sorted newest first, every
    // later file is older too. recentCount ends as the index of the last recent file: three recent
    // files give 2, and zero or one give 0.
    for (int i = 0; i < allFilePathList.size(); i++) {
      File file = new File(allFilePathList.get(i));
      long lastModified = file.lastModified();
      if (lastModified < currentTime - 90L * 24 * 60 * 60 * 1000) break;
      recentCount = i;
    }
    synchronized (MediaFileManager.lock) {
      // Queued paths are appended after the sorted part, so they are not in date order, and they
      // are cleared in the same locked block that copies them.
      if (!controller.pendingFiles.isEmpty()) {
        allFilePathList.addAll(controller.pendingFiles);
        controller.pendingFiles.clear();
      }
      controller.files = allFilePathList;
      controller.recentCount = recentCount;
    }
    MainThreadHandler.post(new ScanCompleteTask(controller));
  }
}
