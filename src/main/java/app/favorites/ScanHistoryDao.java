/*
 * Finds a scan history row's _id by its exact content, or returns -1 when none matches.
 */
package app.favorites;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database2.AppDatabaseHelper;
import dao.AppDatabase;
import base.ProgressListener;

public final class ScanHistoryDao extends ProgressListener {
	public ScanHistoryDao(Context context) {
		super(context, AppDatabase.getInstance(context));
	}
	public final long findIdByContent(String content) {
		SQLiteDatabase db = ((AppDatabaseHelper) databaseHelper).getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = db.query("scan_history", null, "content = ?",
					new String[]{content}, null, null, null);
			// The UNIQUE content column limits the match to one row, and moveToFirst is false on
			// an empty result.
			return cursor != null && cursor.moveToFirst()
					? cursor.getLong(cursor.getColumnIndex("_id")) : -1;
		} finally {
			// The finally block closes the cursor even if reading the result throws.
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
