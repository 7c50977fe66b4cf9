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
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
     * Turns a junk path pattern into a regular expression: ">_<" stands for any one name, the rest
     * is taken as it is.
     */
    public static String toRegex(String pattern) {
        StringBuilder regex = new StringBuilder();
        String[] parts = pattern.split(">_<", -1);
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                regex.append("[^/]*");
            }
            if (!parts[i].isEmpty()) {
                regex.append(Pattern.quote(parts[i]));
            }
        }
        return regex.toString();
    }

    /**
     * Adds to out the absolute path of every file or folder below dir whose path relative to dir
     * (starting with "/") matches regex, depth being the level of dir itself. Folders are only
     * entered while a path below them could still match.
     */
    public static void findMatching(File dir, String regex, int depth, List<String> out) {
        findMatching(dir, "", Pattern.compile(regex), depth, out);
    }

    private static void findMatching(File dir, String relative, Pattern pattern, int depth, List<String> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String path = relative + "/" + file.getName();
            Matcher matcher = pattern.matcher(path);
            if (matcher.matches()) {
                out.add(file.getAbsolutePath());
            } else if (matcher.hitEnd() && file.isDirectory()) {
                findMatching(file, path, pattern, depth + 1, out);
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
