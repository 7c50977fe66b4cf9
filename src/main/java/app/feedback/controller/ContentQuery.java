package app.feedback.controller;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/** Looks up the file path (the "_data" column) that a content Uri stands for. */
public final class ContentQuery {

    /** The "_data" value of the first row that matches, or null where there is none. */
    public static String query(Context context, Uri uri, String selection, String[] selectionArgs) {
        if (uri == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("_data");
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (RuntimeException e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
