/*
 * Loads rows of the tab table that match an incognito flag and turns each row into a TabInfo.
 * readTab fills timestamp from opener_tab_id and pinned from is_incognito, and turns tab_type into
 * position.
 */
package app.tabs.db;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.database2.AppDatabaseHelper;
import base.ProgressListener;
import downloadmodel.TabInfo;

public final class TabDao extends ProgressListener {

  public TabDao(Context context, AppDatabaseHelper dbHelper) {
    super(context, dbHelper);
  }

  public static TabInfo readTab(Cursor cursor) {
    TabInfo tab = new TabInfo();
    // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so the query
    // must return all of these columns.
    tab.tabId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
    tab.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
    tab.url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
    tab.timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("opener_tab_id"));
    tab.pinned = cursor.getInt(cursor.getColumnIndexOrThrow("is_incognito")) != 0;

    // tab_type 1 becomes position 2, and any other value, including the default 0, becomes
    // position 1.
    int tabType = cursor.getInt(cursor.getColumnIndexOrThrow("tab_type"));
    if (tabType == 1) {
      tab.position = 2;
    } else {
      tab.position = 1;
    }

    return tab;
  }

  public
  @NonNull
  List<TabInfo> getTabs(boolean isIncognito) {
    Cursor cursor = null;
    try {
      // A null projection selects every column, which readTab needs. The flag is bound as the
      // string "1" or "0".
      cursor = ((AppDatabaseHelper) (databaseHelper)).getReadableDatabase()
          .query("tab", null, "is_incognito = ? ",
              new String[] { isIncognito ? String.valueOf(1) : String.valueOf(0) }, null, null,
              null);
      if (cursor == null) return Collections.emptyList();

      // An empty result yields an empty list, never null.
      List<TabInfo> records = new ArrayList<>(cursor.getCount());
      if (cursor.moveToFirst()) {
        do {
          records.add(readTab(cursor));
        } while (cursor.moveToNext());
      }
      return records;
    } finally {
      // The cursor is closed in finally, even if readTab throws partway through the rows.
      if (cursor != null) cursor.close();
    }
  }
}
