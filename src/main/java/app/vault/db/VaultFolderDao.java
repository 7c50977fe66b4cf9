/*
 * Reads and writes rows of the vault_folder table through the shared VaultDatabase helper.
 * fromCursor turns rows into VaultFolderInfo objects, and insert turns them back into column
 * values. Folders are looked up by _id or by name. The child file count and cover file id are
 * plain stored columns that callers set explicitly through the setters.
 */
package app.vault.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.belnorex.models.VaultFolderInfo;

import java.util.ArrayList;

import app.database.DatabaseAccessor;
import app.lifecycle2.Logger2;

public final class VaultFolderDao extends DatabaseAccessor {

    static {
        String tag = Logger2.TAG;
    }

    public VaultFolderDao(Context context) {
        super(context, VaultDatabase.getInstance(context.getApplicationContext()));
    }

    public final ArrayList<VaultFolderInfo> listAll() {
        ArrayList<VaultFolderInfo> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Null selection and order return every folder with no ORDER BY, so rows come in
            // whatever order SQLite yields.
            cursor = helper.getReadableDatabase().query("vault_folder", null, null, null, null, null, null);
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
     * Returns the stored column, not a live count of vault_file rows; -1 means no folder has this
     * id.
     */
    public final int getChildFileCount(long id) {
        Cursor cursor = null;
        try {
            cursor = helper.getReadableDatabase()
                    .query("vault_folder", null, "_id = ? ", new String[]{String.valueOf(id)}, null, null, null);
            if (cursor != null && cursor.moveToLast()) {
                return cursor.getInt(cursor.getColumnIndexOrThrow("child_file_count"));
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        return -1;
    }

    /**
     * When several folders share a name, the last row the cursor returns wins; -1 means none
     * matched.
     */
    public final long getIdByName(String name) {
        Cursor cursor = null;
        try {
            cursor = helper.getReadableDatabase()
                    .query("vault_folder", null, "name = ? ", new String[]{name}, null, null, null);
            if (cursor != null && cursor.moveToLast()) {
                return cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        return -1;
    }

    /**
     * Returns the new row id, or -1 if the insert fails. The id is not written back into wrapper,
     * so callers must keep the return value.
     */
    public final long insert(VaultFolderInfo wrapper) {
        ContentValues cv = new ContentValues();
        cv.put("name", wrapper.name);
        cv.put("folder_cover_file_id", wrapper.coverFileId);
        cv.put("child_file_count", wrapper.childFileCount);
        cv.put("add_time", wrapper.addTime);
        cv.put("folder_type", wrapper.folderType);
        return helper.getWritableDatabase().insert("vault_folder", null, cv);
    }

    /**
     * Uses an exact, case-sensitive match on name under SQLite's default comparison.
     */
    public final boolean exists(String name) {
        Cursor cursor = null;
        try {
            cursor = helper.getReadableDatabase()
                    .query("vault_folder", null, "name = ? ", new String[]{name}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return true;
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        return false;
    }

    public final int setCoverFileId(long id, long cover_file_id) {
        ContentValues cv = new ContentValues();
        cv.put("folder_cover_file_id", cover_file_id);
        return helper.getWritableDatabase().update("vault_folder", cv, "_id = ? ", new String[]{String.valueOf(id)});
    }

    /**
     * Overwrites the count with value rather than adding to it, so callers must work out the new
     * total. Returns the rows updated, 0 for an unknown id.
     */
    public final int setChildFileCount(int value, long id) {
        ContentValues cv = new ContentValues();
        cv.put("child_file_count", value);
        return helper.getWritableDatabase().update("vault_folder", cv, "_id = ? ", new String[]{String.valueOf(id)});
    }

    /**
     * All six columns must be present in the cursor, or getColumnIndexOrThrow throws; listAll's
     * null projection supplies them.
     */
    public static VaultFolderInfo fromCursor(Cursor cursor) {
        VaultFolderInfo wrapper = new VaultFolderInfo();
        wrapper.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        wrapper.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        wrapper.childFileCount = cursor.getInt(cursor.getColumnIndexOrThrow("child_file_count"));
        wrapper.coverFileId = cursor.getLong(cursor.getColumnIndexOrThrow("folder_cover_file_id"));
        wrapper.addTime = cursor.getLong(cursor.getColumnIndexOrThrow("add_time"));
        wrapper.folderType = cursor.getInt(cursor.getColumnIndexOrThrow("folder_type"));
        return wrapper;
    }
}
