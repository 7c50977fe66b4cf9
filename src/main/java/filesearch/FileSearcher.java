package filesearch;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import app.lifecycle2.Logger2;

import cleaner.ApkScanListener;

import scan.ScanEntry;

/**
 * Searches the media store's file index for files under a folder with a given extension, and hands
 * each existing one to the listener until it is cancelled.
 */
public final class FileSearcher {
    public static final Logger2 LOGGER = Logger2.forClass(FileSearcher.class);

    private FileSearcher() {
    }

    public static void search(Context context, String rootPath, String extension, ApkScanListener listener) {
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE};
        String selection = MediaStore.MediaColumns.DATA + " LIKE ? AND " + MediaStore.MediaColumns.DATA + " LIKE ?";
        String[] args = {rootPath + "/%", "%" + extension};
        try (Cursor cursor = context.getApplicationContext().getContentResolver().query(
                MediaStore.Files.getContentUri("external"), projection, selection, args, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            int pathIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            int sizeIndex = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE);
            do {
                if (listener.isCancelled()) {
                    return;
                }
                String path = cursor.getString(pathIndex);
                // LIKE ignores case, so "%.apk" also matches ".APK"; the index may list files
                // that are gone, which are skipped.
                if (path == null || !new java.io.File(path).exists()) {
                    continue;
                }
                listener.onResult(new ScanEntry(path, cursor.getLong(sizeIndex)));
            } while (cursor.moveToNext());
        } catch (Exception e) {
            LOGGER.error(null, e);
        }
    }
}
