/*
 * Scans for several kinds of disposable files and reports each kind as one grouped item to the
 * listener, whose running size also grows with every file counted. It first sums .thumbdata files
 * in DCIM/.thumbnails, then collects .log files across external storage through LogFileCallback.
 * Next it checks a fixed set of labelled directories, and finally it counts .jpg files in
 * DCIM/.thumbnails that the MediaStore thumbnail table does not list. Each group is reported only
 * when its size is above zero.
 */
package junk;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;

import cleaner.PackageScanListenerImpl;

import app.file2.FileUtils;

import filesearch.FileSearcher;

import app.lifecycle2.Logger2;

import app.remoteconfig.RemoteConfigManager2;

import junkitem.GalleryJunkItem;

import model.ScanCategory;

import app.storage.MultiCallback;

import collections.CollectionUtils;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import one.browser.video.downloader.web.navigation.R;

public final class ThumbnailJunkScanner extends BaseJunkScanner {
    public static final Logger2 LOGGER = Logger2.forClass(ThumbnailJunkScanner.class);
    /**
     * Maps absolute directory paths to display titles; each directory that exists and is not empty
     * becomes its own item.
     */
    public final HashMap labelsByPath;

    public ThumbnailJunkScanner(Context context, ScanCategory scanCategory, Set<String> set) {
        super(context, scanCategory, set);
        HashMap hashMap = new HashMap();
        String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        hashMap.put(MultiCallback.concat2(absolutePath, "/Android/data/com.tencent.tim/files/tbslog"), this.context.getString(R.string.junk_tim_log_title));
        hashMap.put(absolutePath + "/Android/data/com.ebay.lid", this.context.getString(R.string.junk_ebay_cache_title));
        this.labelsByPath = hashMap;
    }

    @Override // junk.JunkScanner
    public final void scanThumbnails(PackageScanListenerImpl packageScanListenerImpl) {
        Context context = this.context;
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".thumbnails");
        GalleryJunkItem scanResult = new GalleryJunkItem();
        if (file.exists()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File file2 : listFiles) {
                    String name = file2.getName();
                    // The remote flag is read again for every file, and the name match ignores
                    // case, so .THUMBDATA files also count.
                    if (RemoteConfigManager2.getInstance().getBoolean("app", "ShouldIncludeThumbInJunk", true) && name.toLowerCase().contains(".thumbdata")) {
                        long length = file2.length();
                        scanResult.size.addAndGet(length);
                        scanResult.paths.add(file2.getAbsolutePath());
                        // Name and description are reassigned for every matching file, to the same
                        // strings each time.
                        scanResult.grouped = true;
                        scanResult.name = this.context.getString(R.string.junk_thumbdata_title);
                        scanResult.description = this.context.getString(R.string.junk_item_safe_to_clean);
                        packageScanListenerImpl.addSize(length);
                    }
                }
            }
        }
        // No item is reported when no file matched or when every matched file was empty.
        if (scanResult.size.get() > 0) {
            packageScanListenerImpl.addResult(scanResult);
        }
        GalleryJunkItem scanResult2 = new GalleryJunkItem();
        scanResult2.grouped = true;
        scanResult2.name = this.context.getString(R.string.junk_log_files_title);
        scanResult2.description = this.context.getString(R.string.junk_item_safe_to_clean);
        // LogFileCallback adds each found log file's size to scanResult2 and to the listener's
        // running size.
        FileSearcher.search(context, Environment.getExternalStorageDirectory().getAbsolutePath(), ".log", new LogFileCallback(scanResult2, packageScanListenerImpl));
        // The log result is reported only when its size is positive and CollectionUtils.isEmpty rejects
        // its path list.
        if (scanResult2.size.get() <= 0 || CollectionUtils.isEmpty(scanResult2.paths)) {
            LOGGER.debug("Find nothing log files");
        } else {
            packageScanListenerImpl.addResult(scanResult2);
        }
        for (Map.Entry entry : (Set<Map.Entry>) this.labelsByPath.entrySet()) {
            String str = (String) entry.getKey();
            File file3 = new File(str);
            // Only a directory that exists and whose total size is positive yields an item; its
            // size goes into both the item and the listener.
            if (file3.exists() && FileUtils.getTotalSize(file3) > 0) {
                GalleryJunkItem scanResult3 = new GalleryJunkItem();
                scanResult3.size.set(FileUtils.getTotalSize(file3));
                scanResult3.paths.add(str);
                scanResult3.grouped = true;
                scanResult3.name = (String) entry.getValue();
                scanResult3.description = context.getString(R.string.junk_item_safe_to_clean);
                packageScanListenerImpl.addSize(scanResult3.size.get());
                packageScanListenerImpl.addResult(scanResult3);
            }
        }
        Logger2 searchLogger = FileSearcher.LOGGER;
        // Holds the file paths that MediaStore lists as image thumbnails; .jpg files at those
        // paths are not counted as junk below.
        HashSet hashSet = new HashSet();
        Context applicationContext = context.getApplicationContext();
        try {
            Cursor query = applicationContext.getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, new String[]{"_data"}, (String) null, (String[]) null, (String) null);
            if (query != null) {
                try {
                    if (query.moveToFirst()) {
                        int columnIndex = query.getColumnIndex("_data");
                        do {
                            String string = query.getString(columnIndex);
                            hashSet.add(string);
                            searchLogger.debug("Thumbnail path: " + string);
                        } while (query.moveToNext());
                    }
                } catch (Throwable th) {
                    // Closes the cursor before rethrowing, and keeps any failure from close as a
                    // suppressed exception on the original one.
                    try {
                        query.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
            }
            if (query != null) {
                query.close();
            }
        } catch (Exception e) {
            // A query failure that is an Exception is logged, and the scan continues with whatever
            // paths were collected, so more files may then count as unlisted.
            searchLogger.error((String) null, e);
        }
        // The directory is listed again here, separately from the .thumbdata pass above.
        File[] listFiles2 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".thumbnails").listFiles();
        // With no files there, the method ends without reporting a gallery thumbnails item.
        if (listFiles2 == null || listFiles2.length <= 0) {
            LOGGER.debug("Get files from DCIM failed");
            return;
        }
        GalleryJunkItem scanResult4 = new GalleryJunkItem();
        scanResult4.grouped = true;
        scanResult4.name = context.getString(R.string.junk_gallery_thumbnails_title);
        scanResult4.description = context.getString(R.string.junk_item_safe_to_clean);
        for (File file4 : listFiles2) {
            if (file4.getName().endsWith(".jpg")) {
                // Cancellation is checked only before each .jpg file. Stopping here reports no
                // gallery item, even though earlier sizes were already passed to addSize.
                if (packageScanListenerImpl.isCancelled()) {
                    return;
                }
                String absolutePath = file4.getAbsolutePath();
                // Example: if MediaStore lists only /…/a.jpg and the directory holds a.jpg and
                // b.jpg, only b.jpg's size is counted.
                if (!hashSet.contains(absolutePath)) {
                    long length2 = new File(absolutePath).length();
                    packageScanListenerImpl.addSize(length2);
                    scanResult4.size.addAndGet(length2);
                    scanResult4.paths.add(absolutePath);
                }
            }
        }
        if (scanResult4.size.get() > 0) {
            packageScanListenerImpl.addResult(scanResult4);
        }
    }
}
