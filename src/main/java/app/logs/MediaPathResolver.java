/*
 * Looks up the MediaStore DATA column for rows matching a selection and returns the first row's
 * value, or null when the query gives no cursor or no rows.
 */
package app.logs;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 媒体路径解析工具类，用于获取媒体文件的真实路径
 */
public final class MediaPathResolver {

    public static String queryFilePath(Context context, Uri contentUri, String where, String[] args) {
        String[] projection = new String[] { MediaStore.MediaColumns.DATA };
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(contentUri, projection, where, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
            return null;
        } finally {
            // Runs after either return and after any exception, so the cursor is released in each
            // case.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
