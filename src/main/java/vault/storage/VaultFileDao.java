/*
 * Reads and writes rows of the vault_file table in the shared vault database, mapping each row to
 * a VaultFileInfo. Every query selects all columns so toFileInfo can read any field, and each read
 * closes its cursor in a finally block even when it returns early. Lookups keyed by path take the
 * last matching row because the schema does not make path unique, and single-row lookups that find
 * nothing return -1, null or false. Writes go through the writable database and match on path.
 */
package vault.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database2.AppDatabaseHelper;
import app.lifecycle2.Logger2;
import app.scan.MinuteUsageCollector;

import com.belnorex.models.VaultFileInfo;

import java.util.ArrayList;

import base.ProgressListener;

public final class VaultFileDao extends ProgressListener {
    private static final String TABLE = "vault_file";
    private static final String TAG = Logger2.TAG;

    /**
     * Passes the application context to getInstance, so this DAO never hands a short-lived context
     * to the shared database.
     */
    public VaultFileDao(Context context) {
        super(
                context, VaultDatabase.getInstance(context.getApplicationContext())
        );
    }

    /**
     * Reads the cursor's current row without moving it; getColumnIndexOrThrow throws if any of the
     * nine columns is absent, so callers must query with a null projection.
     */
    public static VaultFileInfo toFileInfo(Cursor cursor) {
        VaultFileInfo fileInfo = new VaultFileInfo();
        fileInfo.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        fileInfo.folderId = cursor.getLong(cursor.getColumnIndexOrThrow("folder_id"));
        fileInfo.path = cursor.getString(cursor.getColumnIndexOrThrow("path"));
        fileInfo.originalPath = cursor.getString(cursor.getColumnIndexOrThrow("original_path"));
        fileInfo.uuid = cursor.getString(cursor.getColumnIndexOrThrow("uuid"));
        fileInfo.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        fileInfo.duration = cursor.getString(cursor.getColumnIndexOrThrow("duration"));
        fileInfo.size = cursor.getLong(cursor.getColumnIndexOrThrow("size"));
        fileInfo.encryptState = cursor.getInt(cursor.getColumnIndexOrThrow("encrypt_state"));
        return fileInfo;
    }

    // Maps a sort option to its ORDER BY clause; unknown options give no ordering.
    public static String sortOrder(int sortBy) {
        switch (sortBy) {
            case 0:
                return "_id DESC";
            case 1:
                return "_id ASC";
            case 2:
                return "name ASC";
            case 3:
                return "name DESC";
            case 4:
                return "size DESC";
            case 5:
                return "size ASC";
        }
        // Any value outside 0 to 5, for example 6 or -1, falls through to here, and a null orderBy
        // leaves row order to SQLite.
        return null;
    }

    /**
     * Removes every row whose path equals the argument and returns how many went, 0 when none
     * matched.
     */
    public int deleteByPath(String path) {
        SQLiteDatabase db = ((AppDatabaseHelper) super.databaseHelper).getWritableDatabase();
        String whereClause = "path = ? ";
        return db.delete(
                TABLE, whereClause, new String[]{path}
        );
    }

    /**
     * Returns the _id of the last row the unordered query yields for this path, or -1 when none
     * matches; AUTOINCREMENT ids start at 1, so -1 cannot be a real id.
     */
    public long getIdByPath(String path) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = ((AppDatabaseHelper) super.databaseHelper).getReadableDatabase();
            cursor = db.query(
                    TABLE,
                    null,
                    "path = ? ",
                    new String[]{path},
                    null,
                    null,
                    null
            );
            if (cursor != null && cursor.moveToLast()) {
                return cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return -1;
    }

    /**
     * Same lookup as getIdByPath but returns folder_id; -1 means no row has this path, not a
     * folder with id -1.
     */
    public long getFolderIdByPath(String path) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = ((AppDatabaseHelper) super.databaseHelper).getReadableDatabase();
            cursor = db.query(
                    TABLE,
                    null,
                    "path = ? ",
                    new String[]{path},
                    null,
                    null,
                    null
            );
            if (cursor != null && cursor.moveToLast()) {
                return cursor.getLong(cursor.getColumnIndexOrThrow("folder_id"));
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return -1;
    }

    /**
     * _id is the primary key, so at most one row matches; returns null when the id is unknown.
     */
    public VaultFileInfo findById(long id) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = ((AppDatabaseHelper) super.databaseHelper).getReadableDatabase();
            cursor = db.query(
                    TABLE,
                    null,
                    "_id = ? ",
                    new String[]{String.valueOf(id)},
                    null,
                    null,
                    null
            );
            if (cursor != null && cursor.moveToLast()) {
                return toFileInfo(cursor);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return null;
    }

    /**
     * Collects every file whose folder_id matches, in the order sortOrder picks for sortBy; a
     * folder with no files yields an empty list rather than null.
     */
    public ArrayList<VaultFileInfo> listByFolder(int sortBy, long folderId) {
        ArrayList<VaultFileInfo> fileList = new ArrayList<>();
        String orderBy = sortOrder(sortBy);
        Cursor cursor = null;
        try {
            SQLiteDatabase db = ((AppDatabaseHelper) super.databaseHelper).getReadableDatabase();
            cursor = db.query(
                    TABLE,
                    null,
                    "folder_id = ? ",
                    new String[]{String.valueOf(folderId)},
                    null,
                    null,
                    orderBy
            );

            if (cursor.moveToFirst()) {
                do {
                    fileList.add(toFileInfo(cursor));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return fileList;
    }

    /**
     * Returns the full record for the last row with this path, or null when none exists.
     */
    public VaultFileInfo findByPath(String path) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = ((AppDatabaseHelper) super.databaseHelper).getReadableDatabase();
            cursor = db.query(
                    TABLE,
                    null,
                    "path = ? ",
                    new String[]{path},
                    null,
                    null,
                    null
            );
            if (cursor != null && cursor.moveToLast()) {
                return toFileInfo(cursor);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return null;
    }

    /**
     * original_path is nullable, so null here means either no row has this path or the matching
     * row stored no original path.
     */
    public String getOriginalPathByPath(String path) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = ((AppDatabaseHelper) super.databaseHelper).getReadableDatabase();
            cursor = db.query(
                    TABLE,
                    null,
                    "path = ? ",
                    new String[]{path},
                    null,
                    null,
                    null
            );
            if (cursor != null && cursor.moveToLast()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("original_path"));
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return null;
    }

    /**
     * One row is enough: moveToFirst succeeding on any row where both name and folder match means
     * the name is taken. The comparison uses the column's default binary collation, so names
     * differing only in case count as distinct.
     */
    public boolean existsByNameInFolder(long folderId, String fileName) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = ((AppDatabaseHelper) super.databaseHelper).getReadableDatabase();
            cursor = db.query(
                    TABLE,
                    null,
                    "name = ? AND folder_id = ? ",
                    new String[]{fileName, String.valueOf(folderId)},
                    null,
                    null,
                    null
            );

            if (cursor != null && cursor.moveToFirst()) {
                return true;
            }

        } finally {
            if (cursor != null)
                cursor.close();
        }

        return false;
    }

    /**
     * Sets encrypt_state on every row with this path; the count of changed rows is discarded, so
     * an unknown path passes without any signal.
     */
    public void updateEncryptStateByPath(int encryptState, String path) {
        SQLiteDatabase db = ((AppDatabaseHelper) super.databaseHelper).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("encrypt_state", encryptState);
        String whereClause = "path = ? ";

        db.update(TABLE, values, whereClause, new String[]{path});
    }

    /**
     * Returns the number of rows the update touched for this path, 0 when no row has it.
     */
    public int renameByPath(String path, String name) {
        SQLiteDatabase db = ((AppDatabaseHelper) super.databaseHelper).getWritableDatabase();
        ContentValues values = MinuteUsageCollector.buildValues("name", name);
        String whereClause = "path = ? ";
        return db.update(TABLE, values, whereClause, new String[]{path});
    }
}
