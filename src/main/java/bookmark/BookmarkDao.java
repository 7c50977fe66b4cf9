/*
 * Reads and writes bookmark rows in the one_browser_bookmark table. Each row is either a "Website"
 * or a "Folder", and rows are linked into a tree by parent_id. Every query uses the seven-column
 * projection, and readBookmark maps each row to a BookmarkInfo by column name. Deleting a folder
 * walks its subfolders depth first. Further methods count or list the direct children of a parent,
 * insert a bookmark and reparent a row.
 */
package bookmark;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.database.DatabaseAccessor;
import app.database.DatabaseOpenHelper;

import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;

import java.util.ArrayList;
import java.util.Iterator;

public final class BookmarkDao extends DatabaseAccessor {
    /**
     * readBookmark looks columns up by name, so any cursor passed to it must include all seven
     * columns, or getColumnIndexOrThrow throws IllegalArgumentException.
     */
    public static String[] getProjection() {
        return new String[]{"_id", "url", "name", "type", "parent_id", "create_time_utc", "last_visit_time_utc"};
    }

    public static BookmarkInfo readBookmark(Cursor cursor) {
        int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
        String url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
        String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        String type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
        int parentId = cursor.getInt(cursor.getColumnIndexOrThrow("parent_id"));
        return new BookmarkInfo(id,url,name,type,parentId,cursor.getLong(cursor.getColumnIndexOrThrow("create_time_utc")),cursor.getLong(cursor.getColumnIndexOrThrow("last_visit_time_utc")));
    }

    /**
     * A "Website" deletes only its own row. Any other type takes the recursive path. Either way
     * the result is the row count of the last delete, so a folder returns 0 or 1 regardless of how
     * many children were removed.
     */
    public final long deleteBookmark(BookmarkInfo bookmarkInfo) {
        if (bookmarkInfo.type.equals("Website")) {
            return helper.getWritableDatabase().delete("one_browser_bookmark", "_id =?", new String[]{String.valueOf(bookmarkInfo.id)});
        }
        return deleteBookmarkRecursively(bookmarkInfo);
    }

    /**
     * Deletes the direct website children first, then recurses into each child folder, then
     * deletes the folder row. Example: folder 5 holds website 8 and folder 9, and folder 9 holds
     * website 12. This deletes 8, then 12 and 9 in the recursive call, then 5, and returns 1.
     */
    public final long deleteBookmarkRecursively(BookmarkInfo bookmarkInfo) {
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        int id = bookmarkInfo.id;
        writableDatabase.delete("one_browser_bookmark", "parent_id =? AND type =?", new String[]{String.valueOf(id), "Website"});
        Iterator it = getChildFolders(id).iterator();
        while (it.hasNext()) {
            deleteBookmarkRecursively((BookmarkInfo) it.next());
        }
        return writableDatabase.delete("one_browser_bookmark", "_id =?", new String[]{String.valueOf(id)});
    }

    @Nullable
    public final BookmarkInfo getBookmarkById(int id) {
        BookmarkInfo readBookmark = null;
        if (id <= 0) {
            return null;
        }
        SQLiteDatabase readableDatabase = helper.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = readableDatabase.query( "one_browser_bookmark",getProjection(),"_id=?",new String[]{String.valueOf(id)},null,null,null);
            if (cursor != null && cursor.moveToFirst()) {
                readBookmark = readBookmark(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return readBookmark;
    }


    /**
     * COUNT(*) always yields exactly one row, so count is 0 when the parent has no website
     * children.
     */
    public final int countWebsites(int parentId) {
        int count = 0;
        SQLiteDatabase readableDatabase = helper.getReadableDatabase();

        Cursor cursor = null;
        try {
            cursor = readableDatabase.rawQuery("SELECT COUNT(*) FROM one_browser_bookmark WHERE parent_id = ?  AND type = ?", new String[]{String.valueOf(parentId), "Website"});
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

    /**
     * Returns only direct child folders, in unspecified order because there is no ORDER BY. The
     * list is empty when there are none.
     */
    public final ArrayList getChildFolders(int parentId) {
        ArrayList<BookmarkInfo> folders = new ArrayList<>();
        SQLiteDatabase readableDatabase = helper.getReadableDatabase();

        Cursor cursor = null;
        try {
            cursor = readableDatabase.query("one_browser_bookmark", getProjection(), "parent_id = ?  AND type = ?", new String[]{String.valueOf(parentId), "Folder"}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        folders.add(readBookmark(cursor));
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return folders;
   }

    /**
     * Same query as countWebsites but counts "Folder" rows under parentId.
     */
    public final int countFolders(int parentId) {
        int count = 0;
        SQLiteDatabase readableDatabase = helper.getReadableDatabase();

        Cursor cursor = null;
        try {
            cursor = readableDatabase.rawQuery("SELECT COUNT(*) FROM one_browser_bookmark WHERE parent_id = ?  AND type = ?", new String[]{String.valueOf(parentId), "Folder"});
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

    /**
     * Trims the name unless it is null or empty. url is NOT NULL UNIQUE, so a null or duplicate
     * url makes SQLiteDatabase.insert return -1 instead of throwing. On success it returns the new
     * row id, cast to int.
     */
    public final int insertBookmark(BookmarkInfo bookmarkInfo) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("url", bookmarkInfo.url);
        String str = bookmarkInfo.title;
        contentValues.put("name", !TextUtils.isEmpty(str) ? str.trim() : str);
        contentValues.put("type", bookmarkInfo.type);
        contentValues.put("parent_id", Integer.valueOf(bookmarkInfo.parentId));
        contentValues.put("create_time_utc", Long.valueOf(bookmarkInfo.createTimeUtc));
        contentValues.put("last_visit_time_utc", Long.valueOf(bookmarkInfo.lastVisitTimeUtc));
        return (int) helper.getWritableDatabase().insert("one_browser_bookmark", null, contentValues);
    }

    /**
     * Changes only parent_id and returns the number of rows updated, which is 0 when no row has
     * this id.
     */
    public final int moveBookmark(int id, int parentId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("parent_id", Integer.valueOf(parentId));
        return helper.getWritableDatabase().update("one_browser_bookmark", contentValues, "_id=?", new String[]{String.valueOf(id)});
    }

    public BookmarkDao(Context context, DatabaseOpenHelper openHelper) {
        super(context, openHelper);
    }
}
