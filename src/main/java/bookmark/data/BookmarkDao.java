/*
 * Reads and writes rows of the one_browser_bookmark table, where folders and websites form a tree
 * linked by parent_id. Folders and websites are told apart by the type values Folder and Website.
 * getBookmarkColumns and cursorToBookmark define the row mapping shared by the queries that build
 * BookmarkInfo objects. deleteBookmark walks the tree through getSubFolders to remove a folder
 * with everything under it. The database helper comes from the superclass's dbHelper field and is
 * cast to AppDatabaseHelper on each call.
 */
package bookmark.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.database2.AppDatabaseHelper;

import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;

import base.ProgressListener;

import java.util.ArrayList;

public final class BookmarkDao extends ProgressListener {

    public BookmarkDao(Context app, AppDatabaseHelper databaseHelper) {
        super(app, databaseHelper);
    }

    /**
     * This is the projection for the row queries here. cursorToBookmark looks columns up by name
     * and throws IllegalArgumentException if one is missing from it.
     */
    public static String[] getBookmarkColumns() {
        return new String[]{
                "_id",
                "url",
                "name",
                "type",
                "parent_id",
                "create_time_utc",
                "last_visit_time_utc"
        };
    }

    /**
     * Reads the row the cursor is currently on; the caller positions and closes the cursor.
     */
    public static BookmarkInfo cursorToBookmark(final Cursor cursor) {
        int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
        String url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
        String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        String type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
        int parentId = cursor.getInt(cursor.getColumnIndexOrThrow("parent_id"));
        long createTimeUtc = cursor.getLong(cursor.getColumnIndexOrThrow("create_time_utc"));
        long lastVisitTimeUtc = cursor.getLong(cursor.getColumnIndexOrThrow("last_visit_time_utc"));
        return new BookmarkInfo(id, url, name, type, parentId, createTimeUtc, lastVisitTimeUtc);
    }

    public long deleteBookmark(BookmarkInfo bookmark) {
        SQLiteDatabase db = ((AppDatabaseHelper) this.dbHelper).getWritableDatabase();
        // Websites directly inside the bookmark are removed first. Folders inside it are removed
        // by the recursive calls below, so the whole subtree goes before the row itself.
        db.delete("one_browser_bookmark",
                "parent_id =? AND type =?",
                new String[]{String.valueOf(bookmark.id), "Website"});

        int bookmarkId = bookmark.id;

        ArrayList<BookmarkInfo> subFolders = getSubFolders(bookmarkId);
        for (BookmarkInfo subFolder : subFolders) {
            deleteBookmark(subFolder);
        }

        // Returns the rows removed for this id only: 1 if it existed and 0 otherwise. Child
        // deletions are not counted.
        return db.delete("one_browser_bookmark", "_id =?", new String[]{String.valueOf(bookmarkId)});
    }

    @Nullable
    public BookmarkInfo getBookmarkById(int bookmarkId) {
        // Ids from the AUTOINCREMENT key start at 1, so zero or negative ids return null without a
        // query.
        if (bookmarkId <= 0) {
            return null;
        }

        SQLiteDatabase db = ((AppDatabaseHelper) this.dbHelper).getReadableDatabase();

        Cursor cursor = null;
        BookmarkInfo bookmark = null;
        try {
            cursor = db.query("one_browser_bookmark", getBookmarkColumns(),
                    "_id=?",
                    new String[]{String.valueOf(bookmarkId)},
                    null, null, null);
            // Only the first matching row is used; when no row matches, the result is null.
            if (cursor != null && cursor.moveToFirst()) {
                bookmark = cursorToBookmark(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return bookmark;
    }

    public int countWebsites(int parentId) {
        SQLiteDatabase db = ((AppDatabaseHelper) this.dbHelper).getReadableDatabase();

        Cursor cursor = null;
        int count = 0;
        try {
            // Counts websites directly under parentId, not those in nested folders.
            cursor = db.rawQuery("SELECT COUNT(*) FROM one_browser_bookmark WHERE parent_id = ?  AND type = ?",
                    new String[]{String.valueOf(parentId), "Website"});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    count = cursor.getInt(0);
                }
                cursor.close();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return count;
    }

    public int countFolders(int parentId) {
        SQLiteDatabase db = ((AppDatabaseHelper) this.dbHelper).getReadableDatabase();

        Cursor cursor = null;
        int count = 0;
        try {
            // Same as countWebsites but for direct child folders; for example, a folder holding
            // two folders and five sites returns 2.
            cursor = db.rawQuery("SELECT COUNT(*) FROM one_browser_bookmark WHERE parent_id = ?  AND type = ?",
                    new String[]{String.valueOf(parentId), "Folder"});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    count = cursor.getInt(0);
                }
                cursor.close();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return count;
    }

    public ArrayList<BookmarkInfo> getSubFolders(int parentId) {
        final ArrayList<BookmarkInfo> subFolders = new ArrayList<>();

        SQLiteDatabase db = ((AppDatabaseHelper) this.dbHelper).getReadableDatabase();

        Cursor cursor = null;
        try {
            // Collects only direct child folders, in the database's default order; the list is
            // empty when there are none.
            cursor = db.query("one_browser_bookmark", getBookmarkColumns(),
                    "parent_id = ?  AND type = ?",
                    new String[]{String.valueOf(parentId), "Folder"},
                    null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        subFolders.add(cursorToBookmark(cursor));
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return subFolders;
    }

    public int insertBookmark(BookmarkInfo bookmark) {
        final ContentValues values = new ContentValues();
        values.put("url", bookmark.url);
        String name = bookmark.title;
        // Non-empty titles are trimmed before saving; a null or empty title is stored as is.
        if (!TextUtils.isEmpty(name)) {
            name = name.trim();
        }
        values.put("name", name);
        values.put("type", bookmark.type);
        values.put("parent_id", bookmark.parentId);
        values.put("create_time_utc", bookmark.createTimeUtc);
        values.put("last_visit_time_utc", bookmark.lastVisitTimeUtc);
        SQLiteDatabase db = ((AppDatabaseHelper) this.dbHelper).getWritableDatabase();
        // insert returns -1 when it fails, for example when the url repeats an existing one under
        // the UNIQUE constraint, so callers then get -1. Otherwise they get the new row id.
        long id = db.insert("one_browser_bookmark", null, values);
        return (int) id;
    }

    public int updateParentId(int bookmarkId, int parentId) {
        ContentValues values = new ContentValues();
        values.put("parent_id", parentId);
        SQLiteDatabase db = ((AppDatabaseHelper) this.dbHelper).getWritableDatabase();
        // Moves a bookmark under another parent and returns the number of rows changed, which is 0
        // when the id does not exist.
        return db.update("one_browser_bookmark", values, "_id=?", new String[]{String.valueOf(bookmarkId)});
    }
}
