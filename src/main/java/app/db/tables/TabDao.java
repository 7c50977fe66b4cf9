/*
 * Loads the tabs for either normal or incognito mode from the tab table and turns each row into a
 * TabInfo, translating the stored tab_type code into the model's own value.
 */
package app.db.tables;

import downloadmodel.TabInfo;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;

import base.ProgressListener;
import app.database2.AppDatabaseHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads rows of the tab table and maps them to TabInfo objects.
 */
public final class TabDao extends ProgressListener {
    @NonNull
    public final List<TabInfo> getTabsByIncognito(boolean incognito) {
        Cursor cursor = null;
        try {
            // The incognito flag is stored as 0 or 1, so the boolean is passed as that digit
            // string to fill the placeholder.
            cursor = dbHelper.getReadableDatabase()
                    .query("tab", null, "is_incognito = ? ",
                            new String[]{incognito ? String.valueOf(1) : String.valueOf(0)}, null, null, null);
            if (cursor == null) {
                return Collections.emptyList();
            }

            // The list is sized to the row count up front; a query with no rows returns an empty
            // list because moveToFirst returns false.
            List<TabInfo> result = new ArrayList<>(cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                    result.add(fromCursor(cursor));
                } while (cursor.moveToNext());
            }
            return result;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Columns are looked up by name with getColumnIndexOrThrow, so a missing column throws
     * IllegalArgumentException instead of reading some other column.
     */
    public static TabInfo fromCursor(Cursor cursor) {
        TabInfo entity = new TabInfo();
        entity.tabId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        entity.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        entity.url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
        entity.openerTabId = cursor.getLong(cursor.getColumnIndexOrThrow("opener_tab_id"));
        entity.isIncognito = cursor.getInt(cursor.getColumnIndexOrThrow("is_incognito")) != 0;
        int tabTypeValue = cursor.getInt(cursor.getColumnIndexOrThrow("tab_type"));
        // A stored 1 maps to 2, and every other stored value, including the column default 0, maps
        // to 1.
        if(tabTypeValue == 1) {
            entity.tabType = 2;
        } else {
            entity.tabType = 1;
        }
        return entity;
    }

    public TabDao(Context context, AppDatabaseHelper helper) {
        super(context, helper);
    }
}
