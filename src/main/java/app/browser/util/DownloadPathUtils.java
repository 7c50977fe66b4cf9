/*
 * Resolves where the browser stores downloads, thumbnails, logs and caches, and sorts file names
 * by extension. Every download location comes from getSavePath. That method picks either a fixed
 * folder under the public Downloads directory or the secondary storage folder that StoragePaths
 * finds and caches, so the first call may trigger that storage scan. The extension checks share
 * one pattern: they ask FileUtils for the extension and compare it with a fixed table by exact,
 * case-sensitive equality.
 */
package app.browser.util;

import app.file2.FileUtils;

import app.file2.MimeTypes;

import app.settings.AppSettings;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class DownloadPathUtils {
    /**
     * Built once at class load from the public Downloads directory and does not depend on any
     * Context.
     */
    public static final String defaultDownloadPath =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "LeBrow Downloader";

    /**
     * Only i == 1 selects secondary storage, and only while that folder exists on disk. Any other
     * value, a missing card or a null context yields the default folder. For example, i = 1 with a
     * secondary folder found returns its absolute path, while i = 0 returns the default even when
     * a card is present.
     */
    public static String getSavePath(int i, Context context) {
        if (context == null) {
            return defaultDownloadPath;
        }
        File filePath = StoragePaths.getSecondaryStoragePath() != null ? new File(StoragePaths.getSecondaryStoragePath()) : null;
        return (filePath == null || !filePath.exists() || i != 1) ? defaultDownloadPath : filePath.getAbsolutePath();
    }


    /**
     * Images and videos follow the "download_location" preference, which reads 0 when unset and so
     * gives the default folder. Every other file goes to the default folder. Two separators are
     * appended, so "clip.mp4" with the preference at 1 and a card present yields the card folder
     * followed by "//".
     */
    public static String getDownloadDir(Context context, String filename) {
        return ((MimeTypes.isImage(filename) || MimeTypes.isVideo(filename)) ?
                getSavePath(AppSettings.prefs.getInt(context, 0, "download_location"), context) : defaultDownloadPath) + File.separator + File.separator;
    }


    /**
     * Passing 0 means the thumbnail folder always sits inside the default download folder, never
     * on secondary storage.
     */
    public static String getThumbnailDir(Context context) {
        return getSavePath(0, context) + File.separator + ".thumbnail";
    }

    /**
     * Falls back from the app-specific external files folder to the external cache folder, then to
     * the internal cache folder. The context must be non-null.
     */
    public static String getAppFilesDir(Context context) {
        File file = context.getExternalFilesDir(null);
        if (file != null) {
            return file.toString();
        }
        File file2 = context.getExternalCacheDir();
        return file2 != null ? file2.toString() : context.getCacheDir().toString();
    }


    public static String getLogsDir(Context context) {
        return getAppFilesDir(context) + File.separator + "logs";
    }

    public static String getDownloadCacheDir(Context context) {
        return context.getCacheDir() + File.separator + "browser_download_cache";
    }

    /**
     * A null extension returns false before the table is scanned. Any other extension matches only
     * if it equals an entry exactly, so "JPG" does not match "jpg".
     */
    public static boolean isSupportedFileType(String filename) {
        String[] strArr = {"", "", "mkv", "", "", "jpg", "jpeg", "png", "gif", "bmp", "tiff", "", "wav", "flac", "", "pdf", "txt", "doc", "", "", "", "", "", "csv", "zip", "", "", "apk"};
        String fileExtension = FileUtils.getFileExtension(filename);
        if (fileExtension == null) {
            return false;
        }
        for (int i = 0; i < 28; i++) {
            if (strArr[i].equals(fileExtension)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInFourExtensionList(String filename) {
        String[] strArr = {"", "", "", ""};
        String fileExtension = FileUtils.getFileExtension(filename);
        // equals(null) is false for every entry, so a name without an extension returns false here
        // even without an explicit check.
        for (int i = 0; i < 4; i++) {
            if (strArr[i].equals(fileExtension)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInNineExtensionList(String filename) {
        String[] strArr = {"", "", "", "", "", "", "", "", ""};
        String fileExtension = FileUtils.getFileExtension(filename);
        for (int i = 0; i < 9; i++) {
            if (strArr[i].equals(fileExtension)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isImageExtension(String filename) {
        String[] strArr = {"jpg", "jpeg", "png", "gif", "bmp", "tiff"};
        String fileExtension = FileUtils.getFileExtension(filename);
        // Example: "cat.png" yields "png", which is found at index 2, so the result is true.
        // "clip.mp4" scans all six entries and returns false.
        for (int i = 0; i < 6; i++) {
            if (strArr[i].equals(fileExtension)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInFiveExtensionList(String filename) {
        String[] strArr = {"", "", "", "", ""};
        String fileExtension = FileUtils.getFileExtension(filename);
        for (int i = 0; i < 5; i++) {
            if (strArr[i].equals(fileExtension)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInThreeExtensionList(String filename) {
        String[] strArr = {"", "", ""};
        String fileExtension = FileUtils.getFileExtension(filename);
        for (int i = 0; i < 3; i++) {
            if (strArr[i].equals(fileExtension)) {
                return true;
            }
        }
        return false;
    }
}
