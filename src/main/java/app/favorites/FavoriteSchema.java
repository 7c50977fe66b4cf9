/*
 * Creates the favorite table and its content index; the table has no upgrade steps.
 */
package app.favorites;

import android.database.sqlite.SQLiteDatabase;

import app.database2.AppDatabaseHelper;

public final class FavoriteSchema extends AppDatabaseHelper.SimpleMigration {
	@Override
	public final void create(SQLiteDatabase db) {
		// content is UNIQUE, so inserting a second row with the same text violates the constraint;
		// rows that omit format get 11.
		db.execSQL("CREATE TABLE IF NOT EXISTS favorite (_id INTEGER PRIMARY KEY AUTOINCREMENT, content_type INTEGER NOT NULL, label TEXT, content TEXT NOT NULL UNIQUE , format INTEGER NOT NULL DEFAULT 11, add_time_utc INTEGER NOT NULL);");
		db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS favoriteIndex ON favorite (content);");
	}
	@Override
	public final void migrate(SQLiteDatabase db, int oldVersion) {
	}
}
