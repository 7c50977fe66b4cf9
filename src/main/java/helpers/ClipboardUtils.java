package helpers;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import files.FileEntry;

/**
 * Tells the media store of files that a copy, move or rename has written, changed or removed, so
 * that galleries and players show the change.
 */
public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    public static void scanFile(Context context, Uri uri) {
        scanPath(context, uri.getPath());
    }

    public static void updateIndex(Context context, FileEntry file) {
        scanPath(context, file.getPath());
    }

    public static void notifyFileChanged(Context context, FileEntry file) {
        scanPath(context, file.getPath());
    }

    private static void scanPath(Context context, String path) {
        if (path != null) {
            MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
        }
    }
}
