/*
 * Creates the desktop_mode table, with an auto-increment id and a non-null host, when migrating
 * from below version 1. IF NOT EXISTS lets create run again without error.
 */
package app.tabs.db;

import android.database.sqlite.SQLiteDatabase;

import app.database2.AppDatabaseHelper;

public final class DesktopModeMigration extends AppDatabaseHelper.SimpleMigration {
  @Override public void migrate(SQLiteDatabase db, int fromVersion) {
    if (fromVersion < 1) {
      create(db);
    }
  }

  @Override public void create(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS desktop_mode (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, host TEXT NOT NULL );");
  }
}
