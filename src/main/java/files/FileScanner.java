package files;

import java.io.File;
import java.util.Locale;

import app.scan.ApkSearchCallback;
import scan.ScanEntry;

/** Walks files and folders and hands each .apk file it meets to the callback, until it is cancelled. */
public final class FileScanner {
    private FileScanner() {
    }

    /** files may be null (a folder that can't be listed); depth is how deep they lie below the start. */
    public static void scanFiles(File[] files, ApkSearchCallback callback, int depth) {
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (callback.isCancelled()) {
                return;
            }
            if (file.isDirectory()) {
                scanFiles(file.listFiles(), callback, depth + 1);
            } else if (file.getName().toLowerCase(Locale.ROOT).endsWith(".apk")) {
                callback.onFileFound(new ScanEntry(file.getAbsolutePath(), file.length()));
            }
        }
    }
}
