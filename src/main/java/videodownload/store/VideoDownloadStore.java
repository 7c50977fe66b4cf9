/*
 * Saves download progress for VideoTaskItem objects into the video_download_info table, with rows
 * matched by video URL. updateVideoDownloadInfo inserts a row the first time an item is seen and
 * afterwards updates the row matched by URL, using item.completed as the stored-already flag.
 * construct() lets Gson build objects without calling a constructor.
 */
package videodownload.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;

import task.VideoTaskItem;

/**
 * Stores VideoTaskItem rows and also acts as a Gson ObjectConstructor. What helper must hold depends on
 * the role: a VideoDownloadDatabaseHelper for the update path, a Class for construct().
 */
public final class VideoDownloadStore implements ObjectConstructor {
    // Holds the database helper, or the class to instantiate in construct().
    public Object helper;

    /**
     * Item fields go to the columns this list gives, not to columns of matching names: errorCode
     * goes into cached_ts, priority into total_ts, paused into completed and referer into
     * group_name. file_name and file_path are not written here, so a new row keeps their column
     * defaults.
     */
    public static void insertVideoDownloadInfo(SQLiteDatabase db, VideoTaskItem item) {
        // The insert runs in its own transaction. The endTransaction in the finally block always
        // closes it, and the insert commits only if setTransactionSuccessful was reached.
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put(VideoDownloadDatabaseHelper.COLUMN_URL, item.url);
            values.put(VideoDownloadDatabaseHelper.COLUMN_MIME_TYPE, item.mimeType);
            values.put(VideoDownloadDatabaseHelper.COLUMN_TIME_STAMP, item.lastUpdated);
            values.put(VideoDownloadDatabaseHelper.COLUMN_PERCENT, item.percent);
            values.put(VideoDownloadDatabaseHelper.COLUMN_STATE, item.state);
            values.put(VideoDownloadDatabaseHelper.COLUMN_TYPE, item.type);
            values.put(VideoDownloadDatabaseHelper.COLUMN_CACHED_LENGTH, item.downloadSize);
            values.put(VideoDownloadDatabaseHelper.COLUMN_TOTAL_LENGTH, item.totalSize);
            values.put(VideoDownloadDatabaseHelper.COLUMN_CACHED_TS, item.errorCode);
            values.put(VideoDownloadDatabaseHelper.COLUMN_TOTAL_TS, item.priority);
            values.put(VideoDownloadDatabaseHelper.COLUMN_COMPLETED, item.paused);
            values.put(VideoDownloadDatabaseHelper.COLUMN_COVER_URL, item.coverUrl);
            values.put(VideoDownloadDatabaseHelper.COLUMN_COVER_PATH, item.coverPath);
            values.put(VideoDownloadDatabaseHelper.COLUMN_VIDEO_TITLE, item.title);
            values.put(VideoDownloadDatabaseHelper.COLUMN_GROUP_NAME, item.referer);
            // SQLiteDatabase.insert returns -1 on failure instead of throwing, and the rowId check
            // below relies on that.
            long rowId = db.insert(VideoDownloadDatabaseHelper.TABLE_NAME, null, values);

            db.setTransactionSuccessful();
            // Only an inserted row marks the item saved. From then on updateVideoDownloadInfo
            // takes the update branch for this item.
            if (rowId != -1) {
                item.completed = true;
            }
        } catch (Exception e) {
            Log.w(VideoDownloadDatabaseHelper.TAG, "insertVideoDownloadInfo failed, exception = " + e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Looks up rows by exact URL and reports true when the first match has a positive column 0,
     * the AUTOINCREMENT _id. Any query exception is logged and treated as no match.
     */
    public static boolean isTaskInfoExist(SQLiteDatabase db, VideoTaskItem item) {
        boolean result = false;

        Cursor cursor = null;
        try {
            final String selection = VideoDownloadDatabaseHelper.COLUMN_URL + " = ?";
            cursor = db.query(VideoDownloadDatabaseHelper.TABLE_NAME,
                    null, selection, new String[]{item.url + ""}, null, null, null, null);
            if (cursor != null && cursor.moveToFirst() && cursor.getLong(0) > 0) {
                result = true;
            }
        } catch (Exception e) {
            Log.w(VideoDownloadDatabaseHelper.TAG, "isTaskInfoExistInTable query failed, exception = " + e.getMessage());
        } finally {
            // The cursor is closed on every path, including a failed moveToFirst or a thrown
            // exception.
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    public void updateVideoDownloadInfo(final VideoTaskItem item) {
        // helper must hold a VideoDownloadDatabaseHelper here; any other object makes this cast
        // throw ClassCastException.
        SQLiteDatabase db = ((VideoDownloadDatabaseHelper) helper).getWritableDatabase();
        if (db == null) {
            return;
        }
        // An item whose completed flag is false is inserted only when no row has its URL. An item
        // whose URL is already stored is updated instead of inserted again.
        if (!item.completed && !isTaskInfoExist(db, item)) {
            insertVideoDownloadInfo(db, item);
        } else {
            // The update branch also writes file_name and file_path, which insert leaves out. It
            // leaves url and download_time unchanged and updates every row that shares the URL.
            db.beginTransaction();
            try {
                ContentValues values = new ContentValues();
                values.put(VideoDownloadDatabaseHelper.COLUMN_MIME_TYPE, item.mimeType);
                values.put(VideoDownloadDatabaseHelper.COLUMN_STATE, item.state);
                values.put(VideoDownloadDatabaseHelper.COLUMN_TYPE, item.type);
                values.put(VideoDownloadDatabaseHelper.COLUMN_PERCENT, item.percent);
                values.put(VideoDownloadDatabaseHelper.COLUMN_CACHED_LENGTH, item.downloadSize);
                values.put(VideoDownloadDatabaseHelper.COLUMN_TOTAL_LENGTH, item.totalSize);
                values.put(VideoDownloadDatabaseHelper.COLUMN_CACHED_TS, item.errorCode);
                values.put(VideoDownloadDatabaseHelper.COLUMN_TOTAL_TS, item.priority);
                values.put(VideoDownloadDatabaseHelper.COLUMN_COMPLETED, item.paused);
                values.put(VideoDownloadDatabaseHelper.COLUMN_FILENAME, item.filePath);
                values.put(VideoDownloadDatabaseHelper.COLUMN_FILEPATH, item.localFile);
                values.put(VideoDownloadDatabaseHelper.COLUMN_COVER_URL, item.coverUrl);
                values.put(VideoDownloadDatabaseHelper.COLUMN_COVER_PATH, item.coverPath);
                values.put(VideoDownloadDatabaseHelper.COLUMN_VIDEO_TITLE, item.title);
                values.put(VideoDownloadDatabaseHelper.COLUMN_GROUP_NAME, item.referer);

                String selection = VideoDownloadDatabaseHelper.COLUMN_URL + " = ?";
                db.update(VideoDownloadDatabaseHelper.TABLE_NAME, values, selection, new String[]{item.url});

                db.setTransactionSuccessful();
            } catch (Exception e) {
                Log.w(VideoDownloadDatabaseHelper.TAG, "updateVideoDownloadInfo failed, exception = " + e.getMessage());
            } finally {
                db.endTransaction();
            }
        }
    }

    @Override
    public Object construct() {
        // helper must hold the Class to build. Gson's UnsafeAllocator creates the object without
        // running any constructor, so fields keep their default values instead of initializer
        // values.
        Class type = (Class) helper;
        try {
            return UnsafeAllocator.INSTANCE.newInstance(type);
        } catch (Exception e) {
            throw new RuntimeException("Unable to create instance of " + type
                    + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                    e);
        }
    }
}
