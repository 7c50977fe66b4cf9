package app.history.db;

import android.database.Cursor;

import app.database2.CursorWrapper;

/**
 * Rows of the browser_history table (url, host, title, last_visit_time_utc). The column indexes
 * are looked up once; a column the query left out has index -1.
 */
public final class HistoryCursor extends CursorWrapper<Object> {
    public final int urlIndex;
    public final int titleIndex;

    public HistoryCursor(Cursor cursor) {
        super(cursor);
        this.urlIndex = cursor.getColumnIndex("url");
        this.titleIndex = cursor.getColumnIndex("title");
    }

    /** The url of the current row. */
    public final String getUrl() {
        return cursor.getString(urlIndex);
    }
}
