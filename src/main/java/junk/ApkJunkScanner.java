/*
 * Finds APK files on external storage and reports each one as a residual junk item. scanThumbnails
 * clears scannedPaths, then runs a .apk search whose ApkFileCallback scans and records each path.
 * It then walks the top-level external storage entries through UnlistedApkCallback, which scans
 * only paths not already recorded. Both callbacks skip anything under the backup directory and
 * hand results to scanApk, which fills in name, version, size and selection and passes the item to
 * the listener.
 */
package junk;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import cleaner.PackageScanListenerImpl;


import app.file2.AppUtils;

import filesearch.FileSearcher;

import junkutil.JunkUtils;

import app.lifecycle2.Logger2;

import junkitem.ResidualJunkItem;

import model.ScanCategory;
import scan.ScanEntry;

import app.storage.BackupDirectory;

import collections.CollectionUtils;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import one.browser.video.downloader.web.navigation.R;

public final class ApkJunkScanner extends BaseJunkScanner {
    public static final Logger2 LOGGER = Logger2.forClass(ApkJunkScanner.class);
    /**
     * Backup directory path, read once at construction; any entry whose path starts with it is
     * never scanned.
     */
    public final String excludedPrefix;
    /**
     * Paths handled by the .apk search in the current run, so the second pass does not report the
     * same file twice.
     */
    public final HashSet scannedPaths = new HashSet();

    public ApkJunkScanner(Context context, ScanCategory scanCategory, Set<String> set) {
        super(context, scanCategory, set);
        this.excludedPrefix = BackupDirectory.getBackupPath();
    }

    public static void scanApk(ApkJunkScanner apkJunkScanner, ScanEntry scanEntry, JunkScanner.PackageScanListener packageScanListener) {
        File file = new File(scanEntry.path);
        // Missing or zero-length files yield no item and add nothing to the listener's size.
        if (!file.exists() || file.length() <= 0) {
            return;
        }
        AppUtils.ApkInfo apkInfo = AppUtils.getApkInfo(apkJunkScanner.context.getPackageManager(), file);
        ResidualJunkItem junkItem = new ResidualJunkItem(file.getAbsolutePath());
        if (apkInfo != null) {
            String str = apkInfo.versionName;
            if (TextUtils.isEmpty(str)) {
                str = apkJunkScanner.context.getString(R.string.junk_apk_unknown_version);
            }
            junkItem.versionName = str;
            junkItem.size.set(file.length());
            int appType = JunkUtils.getAppType(apkJunkScanner.context, apkInfo);
            junkItem.installState = appType;
            // Only an APK whose JunkUtils.getAppType result is 0 starts out preselected.
            junkItem.selected = appType == 0;
            junkItem.name = apkInfo.appName;
            junkItem.description = apkJunkScanner.context.getString(R.string.junk_apk_description, JunkUtils.getDescription(apkJunkScanner.context, junkItem), junkItem.versionName);
        } else {
            String message = "Fail to get app data from apk, apk is broken, path: " + file.getAbsolutePath();
            LOGGER.info(message);
            junkItem.versionName = apkJunkScanner.context.getString(R.string.junk_apk_unknown_version);
            junkItem.size.set(file.length());
            // An APK the package manager could not parse gets installState -1 and its file name as
            // its title, and it is always preselected.
            junkItem.installState = -1;
            junkItem.selected = true;
            junkItem.name = file.getName();
            junkItem.description = apkJunkScanner.context.getString(R.string.junk_apk_description, JunkUtils.getDescription(apkJunkScanner.context, junkItem), junkItem.versionName);
        }
        // Skips an item when the category already holds an equal one; when the category's item
        // list is empty, every item passes.
        if (CollectionUtils.isEmpty(((ScanCategory) apkJunkScanner.menuItems).items) || !((ScanCategory) apkJunkScanner.menuItems).items.contains(junkItem)) {
            JunkScanner.PackageScanListener listener = (PackageScanListenerImpl) packageScanListener;
            listener.addSize(junkItem.size.get());
            if (junkItem.size.get() > 0) {
                listener.addResult(junkItem);
            }
        }
    }

    @Override // junk.JunkScanner
    public final void scanThumbnails(PackageScanListenerImpl packageScanListenerImpl) {
        this.scannedPaths.clear();
        FileSearcher.search(this.context, Environment.getExternalStorageDirectory().getAbsolutePath(), ".apk", new ApkFileCallback(this, packageScanListenerImpl));
        Logger2 junkLogger = JunkUtils.LOGGER;
        JunkUtils.scanFiles(Environment.getExternalStorageDirectory().listFiles(), new UnlistedApkCallback(this, packageScanListenerImpl), 0);
    }
}
