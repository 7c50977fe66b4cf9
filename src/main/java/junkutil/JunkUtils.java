package junkutil;

import android.content.Context;
import android.content.pm.PackageManager;

import app.file2.AppUtils;
import app.lifecycle2.Logger2;

import cleaner.ApkScanListener;

import junkitem.ResidualJunkItem;

import one.browser.video.downloader.web.navigation.R;

import scan.ScanEntry;

import java.io.File;

/**
 * Helpers of the junk scan: the file walk that finds apk files, and the install state and label
 * of an apk entry.
 */
public final class JunkUtils {
    public static final Logger2 LOGGER = Logger2.forClass(JunkUtils.class);

    private JunkUtils() {
    }

    /**
     * Walks the given files and their folders, depth being the level of files (0 for the storage
     * root's entries), and hands each non-empty .apk file (any case) to the listener. Stops as soon
     * as the listener is cancelled.
     */
    public static void scanFiles(File[] files, ApkScanListener listener, int depth) {
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (listener.isCancelled()) {
                return;
            }
            if (file.isDirectory()) {
                scanFiles(file.listFiles(), listener, depth + 1);
            } else if (file.getName().toLowerCase().endsWith(".apk") && file.length() > 0) {
                listener.onResult(new ScanEntry(file.getAbsolutePath(), file.length()));
            }
        }
    }

    /**
     * The install state of an apk's app: 0 installed (the apk is no longer needed), 1 not
     * installed.
     */
    public static int getAppType(Context context, AppUtils.ApkInfo apkInfo) {
        try {
            context.getPackageManager().getPackageInfo(apkInfo.packageName, 0);
            return 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        } catch (Exception e) {
            LOGGER.error(null, e);
            return 1;
        }
    }

    /**
     * The label of an apk entry's install state: installed, not installed, or broken (-1).
     */
    public static String getDescription(Context context, ResidualJunkItem item) {
        switch (item.installState) {
            case 0:
                return context.getString(R.string.junk_apk_installed);
            case 1:
                return context.getString(R.string.junk_apk_not_installed);
            default:
                return context.getString(R.string.junk_apk_broken);
        }
    }
}
