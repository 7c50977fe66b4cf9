package app.fileuri;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Tells the media store about changed files that are known by uri (a document tree's content uri). */
public final class FileUriUtils {

    private FileUriUtils() {
    }

    /** Asks the media scanner to scan the file behind a file uri, or notifies observers of a content uri, so that galleries show the change. */
    public static void notifyChange(Context context, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            context.getContentResolver().notifyChange(uri, null);
            return;
        }
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(uri);
        context.sendBroadcast(scanIntent);
    }
}
