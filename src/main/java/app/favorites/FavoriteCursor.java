/*
 * Adapts a cursor over favorite rows and resolves each column index once, so per-row reads need no
 * name lookups.
 */
package app.favorites;

import android.database.Cursor;

import app.database2.CursorWrapper;
import qrscan.result.FavoriteItem;

public final class FavoriteCursor extends CursorWrapper<FavoriteItem> {
	public final int idColumn;
	public final int contentTypeColumn;
	public final int labelColumn;
	public final int contentColumn;
	public final int formatColumn;
	public final int addTimeColumn;

	public FavoriteCursor(Cursor cursor) {
		super(cursor);
		// getColumnIndex returns -1 for a column the query did not select, and reading with -1
		// fails, so the query must include every column that is read.
		idColumn = cursor.getColumnIndex("_id");
		contentTypeColumn = cursor.getColumnIndex("content_type");
		labelColumn = cursor.getColumnIndex("label");
		contentColumn = cursor.getColumnIndex("content");
		addTimeColumn = cursor.getColumnIndex("add_time_utc");
		formatColumn = cursor.getColumnIndex("format");
	}
	@Override
	public final long getId() {
		// Reads _id from the row the wrapped cursor is currently positioned on.
		return this.cursor.getLong(idColumn);
	}
}
