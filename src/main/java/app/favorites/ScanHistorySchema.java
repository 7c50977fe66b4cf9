/*
 * Creates the scan_history table with a unique content index, and upgrades older databases by
 * adding the title column.
 */
package app.favorites;

import android.database.sqlite.SQLiteDatabase;

import app.database2.AppDatabaseHelper;

public final class ScanHistorySchema extends AppDatabaseHelper.SimpleMigration {
	@Override
	public final void create(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS scan_history (_id INTEGER PRIMARY KEY" +
				" AUTOINCREMENT, content_type INTEGER NOT NULL, content TEXT NOT NULL " +
				"UNIQUE, format INTEGER NOT NULL DEFAULT 11, title TEXT, scan_time_utc " +
				"INTEGER NOT NULL);");
		db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS scanHistoryContentIndex ON " +
				"scan_history (content);");
	}
	@Override
	public final void migrate(SQLiteDatabase db, int oldVersion) {
		// Only databases below version 2 get the column; a table made by create already has title,
		// and SQLite rejects adding a column that exists.
		if (oldVersion < 2) {
			db.execSQL("ALTER TABLE scan_history ADD COLUMN title TEXT");
		}
	}
}
