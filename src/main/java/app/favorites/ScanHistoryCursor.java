/*
 * Adapts a cursor over scan history rows and caches column indexes at construction for per-row
 * reads.
 */
package app.favorites;

import android.database.Cursor;

import app.database2.CursorWrapper;
import qrscan.result.ScanHistoryItem;

public final class ScanHistoryCursor extends CursorWrapper<ScanHistoryItem> {
	public final int idColumn;
	public final int titleColumn;
	public final int contentTypeColumn;
	public final int contentColumn;
	public final int formatColumn;
	public final int scanTimeColumn;
	public final int favoriteIdColumn;
	public final int labelColumn;

	public ScanHistoryCursor(Cursor cursor) {
		super(cursor);
		idColumn = cursor.getColumnIndex("_id");
		titleColumn = cursor.getColumnIndex("title");
		contentTypeColumn = cursor.getColumnIndex("content_type");
		contentColumn = cursor.getColumnIndex("content");
		scanTimeColumn = cursor.getColumnIndex("scan_time_utc");
		formatColumn = cursor.getColumnIndex("format");
		// scan_history as created by ScanHistorySchema has no favorite_id or label column, so
		// these two are -1 unless the query supplies them, for example through a join.
		favoriteIdColumn = cursor.getColumnIndex("favorite_id");
		labelColumn = cursor.getColumnIndex("label");
	}
	@Override
	public final long getId() {
		// Reads _id of the current row.
		return this.cursor.getLong(idColumn);
	}
}
