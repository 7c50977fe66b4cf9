/*
 * Sorts file names into extension groups and picks directories for downloads, thumbnails, logs and
 * caches. Media downloads go either to the default public Downloads subfolder or to an SD-card
 * folder, depending on the "download_location" preference. Every download path falls back to
 * DEFAULT_DOWNLOAD_PATH when the SD folder is missing or no context is given. Extension checks
 * compare the result of FileUtils.getFileExtension against a fixed list using exact,
 * case-sensitive equality.
 */
package app.media2;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;

import app.prefs.BrowserPrefs;
import app.file2.FileUtils;
import app.util.MimeTypeUtils;

import java.io.File;

public final class DownloadFileUtils {
    /**
     * Built once, at class load, from the public Downloads directory.
     */
    public static final String DEFAULT_DOWNLOAD_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "One Browser Downloader";

    /**
     * Returns true when the extension equals any of the four listed entries; the extension is
     * computed once, in the for initializer.
     */
    public static boolean isInGroupOfFourExtensions(String itemName) {
        String[] extensions = new String[]{"", "", "", ""};

        int index = 0;
        for(String extension = FileUtils.getFileExtension(itemName); index < 4; ++index) {
            if (extensions[index].equals(extension)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same check as isInGroupOfFourExtensions, against a nine-entry list.
     */
    public static boolean isInGroupOfNineExtensions(String itemName) {
        String[] extensions = new String[]{"", "", "", "", "", "", "", "", ""};

        int index = 0;
        for(String extension = FileUtils.getFileExtension(itemName); index < 9; ++index) {
            if (extensions[index].equals(extension)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Matches only these lowercase names, so "photo.webp" returns false.
     */
    public static boolean isImageFile(String itemName) {
        String[] extensions = new String[]{
                "jpg", "jpeg", "png", "gif", "bmp", "tiff"
        };
        String extension = FileUtils.getFileExtension(itemName);

        for(String ext : extensions) {
            if (ext.equals(extension)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same check, against five entries.
     */
    public static boolean isInGroupOfFiveExtensions(String itemName) {
        String[] extensions = new String[]{"", "", "", "", ""};

        int index = 0;
        for(String extension = FileUtils.getFileExtension(itemName); index < 5; ++index) {
            if (extensions[index].equals(extension)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same check, against three entries.
     */
    public static boolean isInGroupOfThreeExtensions(String itemName) {
        String[] extensions = new String[]{"", "", ""};

        int index = 0;
        for(String extension = FileUtils.getFileExtension(itemName); index < 3; ++index) {
            if (extensions[index].equals(extension)) {
                return true;
            }
        }

        return false;
    }

    public static String getThumbnailDirectory(Context context) {
        // Location 0 never selects the SD folder, so thumbnails always sit under
        // DEFAULT_DOWNLOAD_PATH in ".thumbnail".
        return getDownloadDirectory(0, context) + File.separator + ".thumbnail";
    }

    /**
     * Only image or video MIME types consult the saved location; everything else goes to the
     * default folder. The result ends in two separators, for example "<default>//".
     */
    public static String getDownloadPath(Context context, String mimeType) {
        String path;
        if (!MimeTypeUtils.isImage(mimeType) && !MimeTypeUtils.isVideo(mimeType)) {
            path = DEFAULT_DOWNLOAD_PATH;
        } else {
            // An absent preference reads as 0, which means the default folder.
            int location = BrowserPrefs.prefs.getInt(context, 0, "download_location");
            path = getDownloadDirectory(location, context);
        }

        return path + File.separator + File.separator;
    }

    /**
     * Returns the SD-card folder only when location is 1 and that folder exists. Every other
     * combination, and a null context, gives DEFAULT_DOWNLOAD_PATH.
     */
    public static String getDownloadDirectory(int location, Context context) {
        String path = DEFAULT_DOWNLOAD_PATH;
        if (context == null) {
            return path;
        } else {
            String folder = null;
            File file = null;
            if (StorageUtils.getSdcardFileFolder() != null) {
                folder = StorageUtils.getSdcardFileFolder();
            }

            String result;
            if (folder != null) {
                file = new File(folder);
            }

            if (file != null && file.exists()) {
                if (location == 1) {
                    path = file.getAbsolutePath();
                }

                result = path;
            } else {
                result = DEFAULT_DOWNLOAD_PATH;
            }

            return result;
        }
    }

    /**
     * Tries the app's external files directory, then the external cache, then the internal cache,
     * which the platform always provides, so the result is never null.
     */
    @NonNull
    public static String getExternalDataDirectory(@NonNull Context context) {
        File file = context.getExternalFilesDir((String)null);
        if(file != null) {
            return file.toString();
        }

        file = context.getExternalCacheDir();
        if(file != null) {
            return file.toString();
        }

        return context.getCacheDir().toString();
    }

    @NonNull
    public static String getLogDirectory(@NonNull Context context) {
        return getExternalDataDirectory(context) + File.separator + "logs";
    }

    @NonNull
    public static String getCacheDownloadDirectory(@NonNull Context context) {
        // Kept in internal cache, unlike getLogDirectory, which prefers external storage.
        return context.getCacheDir() + File.separator + "browser_download_cache";
    }

    /**
     * Classifies by extension only; for example, "report.pdf" is known.
     */
    public static boolean isKnownFileType(String url) {
        String[] extensions = new String[]{
                "", "", "mkv", "", "", "jpg", "jpeg", "png", "gif",
                "bmp", "tiff", "", "wav", "flac", "", "pdf", "txt",
                "doc", "", "", "", "", "", "csv", "zip",
                "", "", "apk"
        };

        String extension = FileUtils.getFileExtension(url);

        // A name with no extension counts as unknown.
        if (extension == null) {
            return false;
        } else {
            for (String ext : extensions) {
                if (ext.equals(extension)) {
                    return true;
                }
            }

            return false;
        }
    }
}
