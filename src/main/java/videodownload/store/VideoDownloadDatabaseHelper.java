/*
 * Defines the video_download_info table and creates or migrates it through SQLiteOpenHelper. A
 * fresh database gets the full schema from onCreate, and an older one gets its missing columns
 * added by onUpgrade. A newer one is left as it is by onDowngrade. VideoDownloadStore uses the
 * column constants to read and write the table.
 */
package videodownload.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class VideoDownloadDatabaseHelper extends SQLiteOpenHelper {

    static final String TAG = "VideoDownloadDatabaseHelper";

    static final String TABLE_NAME = "video_download_info";

    static final String COLUMN_ID = "_id";
    static final String COLUMN_URL = "video_url";
    static final String COLUMN_MIME_TYPE = "mime_type";
    static final String COLUMN_TIME_STAMP = "download_time";
    static final String COLUMN_PERCENT = "percent";
    static final String COLUMN_STATE = "task_state";
    static final String COLUMN_TYPE = "video_type";
    static final String COLUMN_CACHED_LENGTH = "cached_length";
    static final String COLUMN_TOTAL_LENGTH = "total_length";
    static final String COLUMN_CACHED_TS = "cached_ts";
    static final String COLUMN_TOTAL_TS = "total_ts";
    static final String COLUMN_COMPLETED = "completed";
    static final String COLUMN_FILENAME = "file_name";
    static final String COLUMN_FILEPATH = "file_path";
    static final String COLUMN_COVER_URL = "cover_url";
    static final String COLUMN_COVER_PATH = "cover_path";
    static final String COLUMN_VIDEO_TITLE = "video_title";
    static final String COLUMN_GROUP_NAME = "group_name";

    /**
     * Drops the table if it exists. onCreate runs this first, so the CREATE TABLE that follows
     * does not fail on an existing table.
     */
    private static final String SQL_CREATE_VIDEO_DOWNLOAD_BASE_TABLE =
            "DROP TABLE IF EXISTS " + TABLE_NAME;

    /**
     * Column order here sets cursor positions for queries with a null projection, and _id is index
     * 0, which isTaskInfoExist reads. Columns added later by onUpgrade are appended after the
     * existing ones, so _id stays at index 0.
     */
    private static final String SQL_CREATE_VIDEO_DOWNLOAD_TABLE =
            "CREATE TABLE " + TABLE_NAME +
                    "(" +
                    COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    COLUMN_URL + " TEXT, " +
                    COLUMN_MIME_TYPE + " TEXT, " +
                    COLUMN_TIME_STAMP + " BIGINT, " +
                    COLUMN_PERCENT + " REAL, " +
                    COLUMN_STATE + " TEXT, " +
                    COLUMN_TYPE + " TINYINT, " +
                    COLUMN_CACHED_LENGTH + " BIGINT, " +
                    COLUMN_TOTAL_LENGTH + " BIGINT, " +
                    COLUMN_CACHED_TS + " INTEGER, " +
                    COLUMN_TOTAL_TS + " INTEGER , " +
                    COLUMN_COMPLETED + " TINYINT, " +
                    COLUMN_FILENAME + " TEXT Default 0, " +
                    COLUMN_FILEPATH + " TEXT, " +
                    COLUMN_COVER_URL + " TEXT, " +
                    COLUMN_COVER_PATH + " TEXT," +
                    COLUMN_VIDEO_TITLE + " TEXT," +
                    COLUMN_GROUP_NAME + " TEXT" +
                    ");";


    public VideoDownloadDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // name, factory and version go straight to SQLiteOpenHelper, which compares the version
        // with the stored one to choose between onCreate, onUpgrade and onDowngrade.
        super(context, name, factory, version);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_VIDEO_DOWNLOAD_BASE_TABLE);
        db.execSQL(SQL_CREATE_VIDEO_DOWNLOAD_TABLE);
    }

    /**
     * Example: an upgrade from version 2 skips the cover columns and adds video_title and then
     * group_name. A database at version 4 or above gains nothing here.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each branch runs for every older version, so the steps apply in order on an upgrade
        // across several versions.
        if (oldVersion <= 1) {
            String addCoverUrlColumn = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COLUMN_COVER_URL + " TEXT";
            String addCoverPathColumn = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COLUMN_COVER_PATH + " TEXT";
            db.execSQL(addCoverUrlColumn);
            db.execSQL(addCoverPathColumn);
        }
        if (oldVersion <= 2) {
            String addTitleColumn = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COLUMN_VIDEO_TITLE + " TEXT";
            db.execSQL(addTitleColumn);
        }
        if (oldVersion <= 3) {
            String addTitleColumn = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COLUMN_GROUP_NAME + " TEXT";
            db.execSQL(addTitleColumn);
        }
    }

    /**
     * The empty body keeps the stored schema and data when the requested version is lower, instead
     * of the SQLiteOpenHelper default, which throws on a downgrade.
     */
    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //do nothing
    }
}
