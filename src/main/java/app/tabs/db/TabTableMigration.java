/*
 * Creates or upgrades the tab table one version step at a time. Upgrading from version 1 adds both
 * columns, and from version 2 only tab_type. A fresh table from create already has both columns,
 * so the ALTERs that follow it hit duplicates that are ignored.
 */
package app.tabs.db;

import android.database.sqlite.SQLiteDatabase;

import app.database2.AppDatabaseHelper;

public final class TabTableMigration extends AppDatabaseHelper.SimpleMigration {
  @Override public void migrate(SQLiteDatabase db, int fromVersion) {
    if (fromVersion < 1) {
      create(db);
    }
    if (fromVersion < 2) {
      // Duplicate-column failures are ignored, so rerunning this step is harmless.
      executeIgnoringDuplicateColumn(db,
          "ALTER TABLE `tab` ADD `is_incognito` INTEGER NOT NULL DEFAULT 0;");
    }
    if (fromVersion < 3) {
      executeIgnoringDuplicateColumn(db,
          "ALTER TABLE `tab` ADD `tab_type` INTEGER NOT NULL DEFAULT 0;");
    }
  }

  @Override public void create(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS tab (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "title TEXT, " +
        "url TEXT, " +
        "is_incognito INTEGER NOT NULL DEFAULT 0, " +
        "tab_type INTEGER NOT NULL DEFAULT 0, " +
        "opener_tab_id INTEGER);");
  }
}
