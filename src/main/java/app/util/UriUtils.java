/*
 * Resolves a file or content URI to a storage path, or null when none can be found. File URIs give
 * their own path. Document URIs from the external storage, downloads and media providers are
 * mapped from their document id. Any other content URI is asked directly for its "_data" column.
 * Every lookup goes through queryDataColumn, which logs and swallows failures and gives null when
 * there is no row or no column.
 */
package app.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import app.lifecycle2.Logger2;

/**
 * Turns a content or file URI that a picker hands back into a path on the device's storage.
 */
public final class UriUtils {
    public static final Logger2 log = new Logger2("UriUtils");

    private UriUtils() {
    }

    /** The file path behind the URI, or null where it has none that can be read. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // The scheme is compared without regard to case, so "FILE" matches as well.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"content".equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // "primary:DCIM/a.jpg" lies on the primary storage.
                String[] split = docId.split(":", 2);
                // Only the primary volume is resolved, and any other volume id gives null. The
                // split limit of 2 keeps any later colons inside the relative path.
                if (split.length == 2 && "primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                return null;
            }
            if ("com.android.providers.downloads.documents".equals(authority)) {
                // A "raw:" id already holds the path, so "raw:/storage/x.pdf" gives
                // "/storage/x.pdf" once the four prefix characters are dropped.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                try {
                    // The numeric id is appended to the public downloads URI. An id that is not a
                    // number lands in the catch and gives null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return queryDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            if ("com.android.providers.media.documents".equals(authority)) {
                String[] split = docId.split(":", 2);
                if (split.length != 2) {
                    return null;
                }
                Uri contentUri;
                // "video:42" looks up _id 42 in the video table. A type that is not image, video
                // or audio falls back to the external files table.
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = MediaStore.Files.getContentUri("external");
                }
                return queryDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
            return null;
        }
        return queryDataColumn(context, uri, null, null);
    }

    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // try-with-resources closes the cursor, including when query returns null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("_data");
                // getColumnIndex gives -1 when the provider has no _data column.
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Exception e) {
            log.error("Failed to query the path of " + uri, e);
        }
        return null;
    }
}
