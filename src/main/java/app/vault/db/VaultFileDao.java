/*
 * Reads and writes rows of the vault_file table through the shared VaultDatabase helper, and
 * fromCursor maps each row to a VaultFileInfo. Most lookups key on the stored path. listByFolder
 * keys on folder_id and sorts by a numeric flag, which sortOrder turns into an ORDER BY clause.
 * Each query method closes its cursor in a finally block. When several rows share a path,
 * single-row lookups take the last row the cursor returns.
 */
package app.vault.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.belnorex.models.VaultFileInfo;

import java.util.ArrayList;

import app.database.DatabaseAccessor;
import app.lifecycle2.Logger2;
import app.storage.MultiCallback;

public final class VaultFileDao extends DatabaseAccessor {

    static {
        String tag = Logger2.TAG;
    }

    /**
     * Passing the application context keeps the singleton database from holding whatever context
     * the caller passed in.
     */
    public VaultFileDao(Context context) {
        super(context, VaultDatabase.getInstance(context.getApplicationContext()));
    }

    /**
     * List files inside a folder of VaultFolder
     */
    public final ArrayList<VaultFileInfo> listByFolder(int flag, long folder_id) {
        ArrayList<VaultFileInfo> list = new ArrayList<>();
        // A flag outside 0 to 5 yields null, which the query treats as having no ORDER BY clause.
        String order = sortOrder(flag);
        Cursor cursor = null;
        try {
            cursor = helper.getReadableDatabase()
                    .query("vault_file", null, "folder_id = ? ", new String[]{String.valueOf(folder_id)}, null, null, order);
            // An empty result leaves the list empty; otherwise each row in the folder is mapped in
            // cursor order.
            if (cursor.moveToFirst()) {
                do {
                    list.add(fromCursor(cursor));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        return list;
    }

    /**
     * Even flags sort descending and odd flags ascending: by _id for 0 and 1, by name for 2 and 3,
     * and by size for 4 and 5. For example, flag 3 gives "name ASC".
     */
    public static String sortOrder(int flag) {
        switch (flag) {
            case 0: return "_id DESC";
            case 1: return "_id ASC";
            case 2: return "name DESC";
            case 3: return "name ASC";
            case 4: return "size DESC";
            case 5: return "size ASC";
        }
        return null;
    }

    /**
     * Get file info by path
     */
    public final VaultFileInfo getByPath(String path) {
        Cursor cursor = null;
        try {
            cursor = helper.getReadableDatabase()
                    .query("vault_file", null, "path = ? ", new String[]{path}, null, null, null);
            // moveToLast is false on an empty cursor, so a path with no row falls through to null.
            if (cursor != null && cursor.moveToLast()) {
                return fromCursor(cursor);
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    public final String getOriginalPath(String path) {
        Cursor cursor = null;
        try {
            cursor = helper.getReadableDatabase()
                    .query("vault_file", null, "path = ? ", new String[]{path}, null, null, null);
            if (cursor != null && cursor.moveToLast()) {
                // May return null even for a known path, because the schema lets original_path be
                // null.
                return cursor.getString(cursor.getColumnIndexOrThrow("original_path"));
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    public final VaultFileInfo getById(long id) {
        Cursor cursor = null;
        try {
            cursor = helper.getReadableDatabase()
                    .query("vault_file", null, "_id = ? ", new String[]{String.valueOf(id)}, null, null, null);
            if (cursor != null && cursor.moveToLast()) {
                return fromCursor(cursor);
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    /**
     * Deletes every row with this path and returns how many were removed, 0 when none match.
     */
    public final int deleteByPath(String path) {
        return helper.getWritableDatabase()
                .delete("vault_file", "path = ? ", new String[]{path});
    }

    /**
     * Returns true as soon as one row matches. Name matching is exact and case-sensitive under
     * SQLite's default = comparison.
     */
    public final boolean existsInFolder(long folder_id, String name) {
        Cursor cursor = null;
        try {
            cursor = helper.getReadableDatabase()
                    .query("vault_file", null, "name = ? AND folder_id = ? ", new String[]{name, String.valueOf(folder_id)}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return true;
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        return false;
    }

    /**
     * Changes only the name column and leaves the path the same. Returns the number of rows
     * updated.
     */
    public final int renameByPath(String path, String name) {
        return helper.getWritableDatabase()
                .update("vault_file", MultiCallback.contentValuesOf("name", name), "path = ? ", new String[]{path});
    }

    /**
     * The count of affected rows is not returned, so callers cannot tell when a path had no row.
     */
    public final void setEncryptState(int state, String path) {
        ContentValues cv = new ContentValues();
        cv.put("encrypt_state", state);
        helper.getWritableDatabase().update("vault_file", cv, "path = ? ", new String[]{path});
    }

    /**
     * Returns -1 when no row has this path; AUTOINCREMENT ids start at 1, so -1 never matches a
     * real id.
     */
    public final long getIdByPath(String path) {
        Cursor cursor = null;
        try {
            cursor = helper.getReadableDatabase()
                    .query("vault_file", null, "path = ? ", new String[]{path}, null, null, null);
            if (cursor != null && cursor.moveToLast()) {
                return cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        return -1;
    }

    /**
     * Returns -1 when no row has this path.
     */
    public final long getFolderIdByPath(String path) {
        Cursor cursor = null;
        try {
            cursor = helper.getReadableDatabase()
                    .query("vault_file", null, "path = ? ", new String[]{path}, null, null, null);
            if (cursor != null && cursor.moveToLast()) {
                return cursor.getLong(cursor.getColumnIndexOrThrow("folder_id"));
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        return -1;
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException if a column is missing. The cursor
     * must therefore include all nine columns, as the null projection used in this class provides.
     */
    public static VaultFileInfo fromCursor(Cursor cursor) {
        VaultFileInfo wrapper = new VaultFileInfo();
        wrapper.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        wrapper.folderId = cursor.getLong(cursor.getColumnIndexOrThrow("folder_id"));
        wrapper.path = cursor.getString(cursor.getColumnIndexOrThrow("path"));
        wrapper.originalPath = cursor.getString(cursor.getColumnIndexOrThrow("original_path"));
        wrapper.uuid = cursor.getString(cursor.getColumnIndexOrThrow("uuid"));
        wrapper.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        wrapper.duration = cursor.getString(cursor.getColumnIndexOrThrow("duration"));
        wrapper.size = cursor.getLong(cursor.getColumnIndexOrThrow("size"));
        wrapper.encryptState = cursor.getInt(cursor.getColumnIndexOrThrow("encrypt_state"));
        return wrapper;
    }
}
