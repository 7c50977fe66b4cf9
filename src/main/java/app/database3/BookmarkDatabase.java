package app.database3;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * The file manager's own lists: visited and hidden paths, folders shown as list or grid,
 * bookmarks, and the saved SMB and SFTP connections, one table each.
 */
public final class BookmarkDatabase extends SQLiteOpenHelper {
    /** The order matters: callers switch on the ordinal (0 to 3 are the path-only tables). */
    public enum Table {
        HISTORY,
        HIDDEN,
        LIST,
        GRID,
        BOOKMARKS,
        SMB,
        SFTP
    }

    /** Where the lists are shown, for the messages of their readers. */
    public final Context context;

    public BookmarkDatabase(Context context) {
        super(context, "file_manager_lists.db", null, 1);
        this.context = context;
    }

    public static String getTableName(Table table) {
        switch (table) {
            case HISTORY:
                return "history";
            case HIDDEN:
                return "hidden";
            case LIST:
                return "listview";
            case GRID:
                return "gridview";
            case BOOKMARKS:
                return "bookmarks";
            case SMB:
                return "smb";
            case SFTP:
                return "sftp";
            default:
                throw new IllegalStateException("Unidentified table!");
        }
    }

    public static String tableName(Table table) {
        return getTableName(table);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS history (_id INTEGER PRIMARY KEY, path TEXT UNIQUE)");
        db.execSQL("CREATE TABLE IF NOT EXISTS hidden (_id INTEGER PRIMARY KEY, path TEXT UNIQUE)");
        db.execSQL("CREATE TABLE IF NOT EXISTS listview (_id INTEGER PRIMARY KEY, path TEXT UNIQUE)");
        db.execSQL("CREATE TABLE IF NOT EXISTS gridview (_id INTEGER PRIMARY KEY, path TEXT UNIQUE)");
        db.execSQL("CREATE TABLE IF NOT EXISTS bookmarks (_id INTEGER PRIMARY KEY, name TEXT, path TEXT UNIQUE)");
        db.execSQL("CREATE TABLE IF NOT EXISTS smb (_id INTEGER PRIMARY KEY, name TEXT, path TEXT UNIQUE)");
        db.execSQL("CREATE TABLE IF NOT EXISTS sftp (_id INTEGER PRIMARY KEY, name TEXT, path TEXT UNIQUE,"
                + " host_pubkey TEXT, ssh_key_name TEXT, ssh_key TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The path column of a table, in row order. */
    public ArrayList<String> getPaths(Table table) {
        ArrayList<String> paths = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(getTableName(table), new String[]{"path"}, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return paths;
    }

    /**
     * Adds one row: the path alone for the path-only tables, the name and the path for bookmarks
     * and SMB, and also the host key and the key name for SFTP. A row whose path is already there
     * is replaced.
     */
    public void insert(Table table, String name, String path, String hostKey, String sshKeyName) {
        ContentValues values = new ContentValues();
        if (table.ordinal() >= Table.BOOKMARKS.ordinal()) {
            values.put("name", name);
        }
        values.put("path", path);
        if (table == Table.SFTP) {
            values.put("host_pubkey", hostKey);
            values.put("ssh_key_name", sshKeyName);
        }
        getWritableDatabase().insertWithOnConflict(getTableName(table), null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Adds the entry's row (see insert). */
    public void addEntry(app.remote.RemoteEntry entry) {
        insert(entry.type, entry.name, entry.path, null, null);
    }

    /** Saves a changed bookmark or server: the row of oldName and oldPath gets newName and newPath. */
    public void saveEntry(Table table, String oldName, String oldPath, String newName, String newPath) {
        ContentValues values = new ContentValues();
        values.put("name", newName);
        values.put("path", newPath);
        getWritableDatabase().update(getTableName(table), values, "name = ? AND path = ?", new String[]{oldName, oldPath});
    }

    /** Deletes the row of a removed entry: the row of its name and path in its table. */
    public void record(app.remote.RemoteEntry item) {
        getWritableDatabase().delete(getTableName(item.type), "name = ? AND path = ?", new String[]{item.name, item.path});
    }

    /** Deletes saved SMB connections by name, and by path too unless the path is empty. */
    public void deleteEntry(String name, String path) {
        SQLiteDatabase db = getWritableDatabase();
        if (TextUtils.isEmpty(path)) {
            db.delete("smb", "name = ?", new String[]{name});
        } else {
            db.delete("smb", "name = ? AND path = ?", new String[]{name, path});
        }
    }
}
