/*
 * Deletes one category's set of junk items on a pool thread and adds the sum of their reported
 * sizes to a counter shared with the other delete tasks that JunkScanTask starts. The kind of each
 * item decides how its paths are removed: plain paths recursively, content URIs through the
 * documents provider, and residual APKs by a single file delete. Paths of cache, ad, gallery and
 * removed APK items are gathered in the ApkScanner's processedPaths list and passed to
 * ControlsHandler.scanFiles in batches. The loop stops early once the owning JunkScanTask is
 * cancelled.
 */
package app.mireria;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import collections.CollectionUtils;

import app.file2.FileUtils;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import junkitem.AdJunkItem;
import junkitem.CacheJunkItem;
import junkitem.GalleryJunkItem;
import junkitem.JunkFile;
import junkitem.ResidualFileJunkItem;
import junkitem.ResidualJunkItem;

import app.util.ControlsHandler;

import app.scan.ApkScanner;

/**
 * 真正删除文件任务
 */
public final class JunkDeleteTask implements Runnable {

    public final JunkScanTask scanTask;
    public final Set<? extends JunkFile> items;
    /**
     * Shared with every other delete task of the same scan; this task touches it only once, with
     * addAndGet at the end of run.
     */
    public final AtomicLong deletedSize;

    public JunkDeleteTask(JunkScanTask scanTask, Set<? extends JunkFile> items, AtomicLong deletedSize) {
        this.scanTask = scanTask;
        this.items = items;
        this.deletedSize = deletedSize;
    }


    @Override
    public final void run() {
        JunkScanTask scanTask = this.scanTask;
        Context context = scanTask.context;
        ApkScanner apkScanner = new ApkScanner(context, items);
        // The scan task's adapter has that task as its target, so the check in the loop sees the
        // scan task's cancellation.
        apkScanner.cancelFlag = scanTask.cancelFlag;
        // Summed locally and published once, so a cancelled run still adds the sizes of items
        // handled before the break.
        long deleted = 0;
        if (items != null && !items.isEmpty()) {
            //用于收集处理过的路径数据
            final List<String> cachePaths = apkScanner.processedPaths;
            for (JunkFile item : items) {
                // Cancellation is checked before each item; an item already being deleted finishes
                // first.
                ScanCallbackAdapter cancelFlag = apkScanner.cancelFlag;
                if (cancelFlag != null) {
                    JunkScanTask scanTask1 = (JunkScanTask) cancelFlag.target;
                    if (scanTask1.isCancelled()) {
                        break;
                    }
                }
                if (item instanceof ResidualFileJunkItem) {
                    ResidualFileJunkItem rootResidualFileJunkItem = (ResidualFileJunkItem) item;
                    if (!CollectionUtils.isEmpty(rootResidualFileJunkItem.paths)) {
                        for (String path : rootResidualFileJunkItem.paths) {
                            FileUtils.deleteRecursively(new File(path));
                        }
                    }
                    // The size counts whether or not any path was present or removed, and these
                    // paths are not queued for the media scan.
                    deleted += item.size.get();
                } else if (item instanceof CacheJunkItem) {
                    CacheJunkItem cacheJunkItem = (CacheJunkItem) item;
                    List<String> paths = cacheJunkItem.paths;
                    for (String pathString : paths) {
                        Uri pathUri = Uri.parse(pathString);
                        // Content URIs go through DocumentsContract; any exception there is
                        // swallowed and the item's size still counts.
                        if (ContentResolver.SCHEME_CONTENT.equals(pathUri.getScheme())) {
                            try {
                                DocumentsContract.deleteDocument(context.getContentResolver(), pathUri);
                            } catch (Exception ignored) {
                            }
                        } else {
                            FileUtils.deleteRecursively(new File(pathString));
                        }
                        // The path is queued even if its deletion failed.
                        cachePaths.add(pathString);
                    }
                    deleted += item.size.get();
                } else if (item instanceof AdJunkItem) {
                    AdJunkItem jItem = (AdJunkItem) item;
                    // Ad items without paths are logged and add no size.
                    if (CollectionUtils.isEmpty((jItem.paths))) {
                        ApkScanner.LOGGER.error("AdJunkItem paths is empty", null);
                    } else {
                        for (String path : jItem.paths) {
                            FileUtils.deleteRecursively(new File(path));
                            cachePaths.add(path);
                        }
                        deleted += item.size.get();
                    }
                } else if (item instanceof ResidualJunkItem) {
                    ResidualJunkItem residualJunkItem = (ResidualJunkItem) item;
                    //如果残留垃圾是 apk ，则删除对应的文件
                    File residualApkFile = residualJunkItem.apkFile;
                    // A missing APK adds no size. A failed delete is logged, but its size still
                    // counts and its path is not queued.
                    File apkFile = new File(residualApkFile.getAbsolutePath());
                    if (!apkFile.exists()) {
                        ApkScanner.LOGGER.error(("Apk file does not exist, name: " + residualJunkItem.name), null);
                    } else {
                        boolean ret = apkFile.delete();
                        if (ret) {
                            cachePaths.add(residualApkFile.getAbsolutePath());
                        } else {
                            ApkScanner.LOGGER.error("Fail to delete apk file, path: " + residualApkFile.getAbsolutePath(), null);
                        }
                        deleted += item.size.get();
                    }
                } else if (item instanceof GalleryJunkItem) {
                    GalleryJunkItem galleryThumbnailJunkItem = (GalleryJunkItem) item;
                    List<String> paths = galleryThumbnailJunkItem.paths;
                    // Gallery items without paths add no size.
                    if (CollectionUtils.isEmpty(paths)) {
                        ApkScanner.LOGGER.debug("galleryThumbnailJunkItem.paths is empty");
                    } else {
                        for (String p : paths) {
                            FileUtils.deleteRecursively(new File(p));
                            cachePaths.add(p);
                        }
                        deleted += item.size.get();
                    }
                }

                // Flushes once 100 or more paths are queued; one item with many paths can push a
                // batch well past 100. clear() empties the scanner's own list.
                if (cachePaths.size() >= 100) {
                    ControlsHandler.scanFiles(context, null, cachePaths.toArray(new String[]{}));
                    cachePaths.clear();
                    ApkScanner.LOGGER.debug("MediaStoreHelper scan");
                }
            }
            // Paths left below the threshold are flushed here, also after a cancel break.
            if (!cachePaths.isEmpty()) {
                ControlsHandler.scanFiles(context, null, cachePaths.toArray(new String[]{}));
                cachePaths.clear();
                ApkScanner.LOGGER.debug("MediaStoreHelper scan");
            }
        }
        // Runs even for a null or empty set, adding 0.
        deletedSize.addAndGet(deleted);
    }
}
