/*
 * Closeable base for typed readers over an Android Cursor that may be null. The count, move and
 * close methods treat a null cursor as empty, returning 0 or false, or doing nothing.
 */
package app.database2;

import android.database.Cursor;

import java.io.Closeable;

public abstract class CursorWrapper<T> implements Closeable {

    public final Cursor cursor;

    public CursorWrapper(final Cursor cursor) {
        this.cursor = cursor;
    }

    @Override
    public final void close() {
        if (cursor != null) {
            cursor.close();
        }
    }

    public long getId() {
        // Unlike the other methods there is no null guard here; the _id column is looked up by
        // name on every call, and a missing column throws IllegalArgumentException.
        final int idIndex = cursor.getColumnIndex("_id");
        if (idIndex >= 0) {
            return cursor.getLong(idIndex);
        }
        throw new IllegalArgumentException("No Column:_id");
    }

    public final int getCount() {
        return cursor != null ? cursor.getCount() : 0;
    }

    public final boolean moveToFirst() {
        return cursor != null && cursor.moveToFirst();
    }

    public final boolean moveToNext() {
        return cursor != null && cursor.moveToNext();
    }

    public final boolean moveToPosition(int position) {
        return cursor != null && cursor.moveToPosition(position);
    }
}
