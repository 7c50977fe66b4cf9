/*
 * Creates the download_task table that DownloadTaskCursor reads, as an
 * AppDatabaseHelper.SimpleMigration whose create builds the schema and whose migrate makes no
 * changes.
 */
package app.download;

import android.database.sqlite.SQLiteDatabase;

import app.database2.AppDatabaseHelper;

public final class DownloadTaskTableCreator extends AppDatabaseHelper.SimpleMigration {
    /**
     * Leaves the schema as it is for any old version i.
     */
    @Override
    public void migrate(SQLiteDatabase database, int i) {
    }

    @Override
    public void create(SQLiteDatabase database) {
        // IF NOT EXISTS lets create run again on an existing database without error; columns
        // marked NOT NULL with no DEFAULT, such as url, state, speed and quality, must be given in
        // every insert or SQLite rejects the row.
        database.execSQL("CREATE TABLE IF NOT EXISTS download_task (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, "
               + "url TEXT NOT NULL, audio_url TEXT,web_url TEXT, group_m3u8_url TEXT, local_path TEXT, pre_download_path TEXT, "
               + "downloaded_size INTEGER NOT NULL, speed INTEGER NOT NULL, total_size INTEGER NOT NULL DEFAULT 0, "
               + "pre_total_size INTEGER NOT NULL DEFAULT 0, state INTEGER NOT NULL, error_code INTEGER NOT NULL, "
               + "thumbnail_url TEXT, mime_type TEXT, begin_time INTEGER NOT NULL DEFAULT 0, end_time INTEGER NOT NULL DEFAULT 0, "
               + "temp_file_path TEXT, video_path TEXT, audio_path TEXT, opened INTEGER NOT NULL DEFAULT 0, duration TEXT, "
               + "is_m3u8 INTEGER NOT NULL DEFAULT 0, is_audio INTEGER NOT NULL DEFAULT 0, download_percentage INTEGER NOT NULL, "
               + "processing_progress INTEGER NOT NULL, quality INTEGER NOT NULL, source INTEGER NOT NULL,"
               + "request_header TEXT, locked INTEGER NOT NULL DEFAULT 0,album_id INTEGER NOT NULL DEFAULT -1,"
               + "width INTEGER NOT NULL DEFAULT 0, height INTEGER NOT NULL DEFAULT 0,"
               + "referer_list_str TEXT, media_source_type INTEGER NOT NULL DEFAULT 6, extra TEXT) ");
    }
}
