/*
 * Wraps a database cursor and resolves column positions once at construction, so getUrl reads the
 * current row's url column directly.
 */
package app.db2;

import android.database.Cursor;
import android.provider.BaseColumns;

import app.database2.CursorWrapper;

public final class UrlRecord extends CursorWrapper<Object> {

    public final int titleColumn;
    public final int urlColumn;

    public UrlRecord(Cursor cursor) {
        super(cursor);
        cursor.getColumnIndex(BaseColumns._ID);
        // getColumnIndex yields -1 when the cursor has no such column.
        urlColumn = cursor.getColumnIndex("url");
        cursor.getColumnIndex("host");
        titleColumn = cursor.getColumnIndex("title");
    }

	public String getUrl() {
		return cursor.getString(urlColumn);
	}
}
