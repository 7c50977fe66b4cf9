package app.db;

import android.content.ContentValues;

/**
 * ContentValues holding one column and its value.
 */
public final class ContentValuesHelper {
    private ContentValuesHelper() {
    }

    public static ContentValues of(String key, String value) {
        ContentValues values = new ContentValues();
        values.put(key, value);
        return values;
    }
}
