/*
 * Wraps an Android Cursor that may be null, so callers can count rows, step through them and read
 * the _id column. Every method except getId treats a null cursor as empty.
 */
package app.database;

import android.database.Cursor;

import java.io.Closeable;

public abstract class CursorWrapper<T> implements Closeable {
    public final Cursor cursor;

    public CursorWrapper(Cursor cursor) {
        this.cursor = cursor;
    }

    @Override
    public final void close() {
        Cursor cursor = this.cursor;
        if(cursor != null) {
            cursor.close();
        }
    }

    public final int getCount() {
        return this.cursor == null ? 0 : this.cursor.getCount();
    }

    public final boolean moveToFirst() {
        return this.cursor != null && this.cursor.moveToFirst();
    }

    public final boolean moveToNext() {
        return this.cursor != null && this.cursor.moveToNext();
    }

    public final boolean moveToPosition(int position) {
        return this.cursor != null && this.cursor.moveToPosition(position);
    }

    public long getId() {
        // getColumnIndex returns -1 when the column is absent, so a missing _id throws instead of
        // reading a bad index.
        int position = this.cursor.getColumnIndex("_id");
        if(position < 0) {
            throw new IllegalArgumentException("No Column:_id");
        } else {
            return this.cursor.getLong(position);
        }
    }
}
