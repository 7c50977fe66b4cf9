/*
 * Reads and writes rows of the vault_folder table in the shared vault database, mapping rows to
 * VaultFolderInfo. Each query selects every column and closes its cursor in a finally block even
 * on an early return. child_file_count and folder_cover_file_id are stored values that callers
 * keep current through the update methods; nothing here derives them from vault_file.
 */
package vault.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database2.AppDatabaseHelper;
import app.lifecycle2.Logger2;

import com.belnorex.models.VaultFolderInfo;

import java.util.ArrayList;

import base.ProgressListener;

public final class VaultFolderDao extends ProgressListener {
    private static final String TABLE = "vault_folder";
    private static final String TAG = Logger2.TAG;

    /**
     * Uses the application context, as VaultFileDao does, to reach the one shared database
     * instance.
     */
    public VaultFolderDao(Context context) {
        super(
                context, VaultDatabase.getInstance(context.getApplicationContext())
        );
    }

    /**
     * Reads the current row in place; all six listed columns must be in the cursor or
     * getColumnIndexOrThrow throws.
     */
    public static VaultFolderInfo toFolderInfo(Cursor cursor) {
        VaultFolderInfo folderInfo = new VaultFolderInfo();
        folderInfo.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        folderInfo.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        folderInfo.childFileCount = cursor.getInt(cursor.getColumnIndexOrThrow("child_file_count"));
        folderInfo.coverFileId = cursor.getLong(cursor.getColumnIndexOrThrow("folder_cover_file_id"));
        folderInfo.addTime = cursor.getLong(cursor.getColumnIndexOrThrow("add_time"));
        folderInfo.folderType = cursor.getInt(cursor.getColumnIndexOrThrow("folder_type"));
        return folderInfo;
    }

    /**
     * Returns every folder with no ORDER BY, so row order is left to SQLite; an empty table gives
     * an empty list.
     */
    public ArrayList<VaultFolderInfo> listAll() {
        ArrayList<VaultFolderInfo> folderList = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = ((AppDatabaseHelper) super.databaseHelper).getReadableDatabase();
            cursor = db.query(
                    TABLE,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null
            );

            if (cursor.moveToFirst()) {
                do {
                    folderList.add(toFolderInfo(cursor));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return folderList;
    }

    /**
     * Returns the stored count, not a live count of files, or -1 when no folder has this id.
     */
    public int getChildFileCount(long folderId) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = ((AppDatabaseHelper) super.databaseHelper).getReadableDatabase();
            cursor = db.query(
                    TABLE,
                    null,
                    "_id = ? ",
                    new String[]{String.valueOf(folderId)},
                    null,
                    null,
                    null
            );
            if (cursor != null && cursor.moveToLast()) {
                return cursor.getInt(cursor.getColumnIndexOrThrow("child_file_count"));
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return -1;
    }

    /**
     * name is not unique, so duplicates resolve to the last row the query returns; -1 means no
     * folder has this name.
     */
    public long getIdByName(String folderName) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = ((AppDatabaseHelper) super.databaseHelper).getReadableDatabase();
            cursor = db.query(
                    TABLE,
                    null,
                    "name = ? ",
                    new String[]{folderName},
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
     * id is not written, so AUTOINCREMENT assigns a new one, which insert returns;
     * SQLiteDatabase.insert returns -1 on failure, such as a null name breaking the NOT NULL
     * constraint.
     */
    public long insert(VaultFolderInfo folder) {
        SQLiteDatabase db = ((AppDatabaseHelper) super.databaseHelper).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", folder.name);
        values.put("folder_cover_file_id", folder.coverFileId);
        values.put("child_file_count", folder.childFileCount);
        values.put("add_time", folder.addTime);
        values.put("folder_type", folder.folderType);
        return db.insert(TABLE, null, values);
    }

    /**
     * True as soon as one row has exactly this name, the same match getIdByName uses.
     */
    public boolean existsByName(String folderName) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = ((AppDatabaseHelper) super.databaseHelper).getReadableDatabase();
            cursor = db.query(
                    TABLE,
                    null,
                    "name = ? ",
                    new String[]{folderName},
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
     * Returns the number of rows changed, 1 for an existing id and 0 otherwise, since _id is the
     * primary key.
     */
    public int updateCoverFileId(long id, long newCoverFileId) {
        SQLiteDatabase db = ((AppDatabaseHelper) super.databaseHelper).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("folder_cover_file_id", newCoverFileId);
        String whereClause = "_id = ? ";
        return db.update(TABLE, values, whereClause, new String[]{String.valueOf(id)});
    }

    /**
     * Arguments come count first, then id, the reverse of updateCoverFileId; returns 1 if the
     * folder exists, else 0.
     */
    public int updateChildFileCount(int childFileCount, long id) {
        SQLiteDatabase db = ((AppDatabaseHelper) super.databaseHelper).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("child_file_count", childFileCount);
        String whereClause = "_id = ? ";
        return db.update(TABLE, values, whereClause, new String[]{String.valueOf(id)});
    }
}
