/*
 * Wraps MediaStore access: maps a sort code to an ORDER BY clause, asks the media scanner to index
 * a file, and reads the first row of a video or file query into an Item. The cursor wrappers look
 * up column indices once, at construction, so later row reads can use them directly; an index of
 * -1 means the column was absent. Query failures are caught and turn into a null result.
 */
package app.media2;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

import app.database2.CursorWrapper;
import app.download3.Item;
import app.lifecycle2.ErrorReporter;
import app.lifecycle2.Logger2;

import java.io.File;
import java.util.Collections;
import java.util.List;

public final class MediaStoreHelper {
    public static final Logger2 logger = new Logger2(Logger2.getTag(""));
    public static int cachedIndex = -1;

    /**
     * @param  sortBy       Sort by [0, 7]
     * @return "" if no sort
     * @return null if invalid parameter
     */
    @Nullable
    public static String getSortOrder(int sortBy) {
        // The result serves as the sortOrder of a MediaStore query; for example, 4 lists the
        // largest files first and 6 lists the oldest additions first.
        switch (sortBy) {
            case 0: {
                return "date_modified DESC";
            }
            case 1: {
                return "date_modified ASC";
            }
            case 2: {
                return "_display_name ASC";
            }
            case 3: {
                return "_display_name DESC";
            }
            case 4: {
                return "_size DESC";
            }
            case 5: {
                return "";
            }
            case 6: {
                return "date_added ASC";
            }
            case 7: {
                return "date_added DESC";
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Passes the file's path to MediaScannerConnection. Null MIME types let the scanner infer the
     * type from the extension, and ScanCompletedLogger logs each result.
     */
    public static void scanFile(Context context, File onScanCompleted) {
        List<File> log2 = Collections.singletonList(onScanCompleted);
        if (log2 == null) {
            return;
        }
        log2.size();
        String[] array = new String[log2.size()];
        int length = 0;
        for (File file : log2) {
            array[length] = file.getPath();
            length++;
        }
        // Always logs size 1, since exactly one file is wrapped.
        String message = "scanFiles, size: " + log2.size();
        logger.info(message);
        MediaScannerConnection.scanFile(context, array, null, new ScanCompletedLogger());
    }

    /**
     * Queries external video, using partId as the selection, id as its arguments and ids as the
     * sort order, and builds an item from the first row only. No rows, a null cursor or any
     * exception (which is logged) gives null; try-with-resources closes the cursor on every path.
     */
    @Nullable
    public static Item.FolderItem queryVideoInfo(Context context, String partId, String ids, String[] id) {
        Uri type = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        if (type != null) {
            String[] projection = new String[] {
                    "",
                    "_data",
                    "mime_type",
                    "_size",
                    "_display_name",
                    "mini_thumb_magic",
                    "date_added",
                    "duration"
            };
            try {
                try (Cursor cursor = context.getContentResolver().query(type, projection, partId, id, ids)) {
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            Item.FolderItem item = new Item.FolderItem();
                            int columnIndex = cursor.getColumnIndex("");
                            // A missing column yields index -1 and leaves the field at its
                            // default.
                            if (columnIndex >= 0) {
                                item.length = cursor.getLong(columnIndex);
                            }
                            type.buildUpon().appendPath(String.valueOf(item.length)).build();
                            columnIndex = cursor.getColumnIndex("_data");
                            if (columnIndex >= 0) {
                                // name holds the _data column, the stored file path.
                                item.name = cursor.getString(columnIndex);
                            }

                            columnIndex = cursor.getColumnIndex("mime_type");
                            if (columnIndex >= 0) {
                                cursor.getString(columnIndex);
                            }
                            columnIndex = cursor.getColumnIndex("_size");
                            if (columnIndex >= 0) {
                                cursor.getLong(columnIndex);
                            }
                            columnIndex = cursor.getColumnIndex("_display_name");
                            if (columnIndex >= 0) {
                                cursor.getString(columnIndex);
                            }
                            columnIndex = cursor.getColumnIndex("date_added");
                            if (columnIndex >= 0) {
                                cursor.getLong(columnIndex);
                            }
                            columnIndex = cursor.getColumnIndex("duration");
                            if (columnIndex >= 0) {
                                cursor.getLong(columnIndex);
                            }
                            return item;
                        }
                    }
                }
            } catch (Exception e) {
                logger.error(null, e);
            }
        }
        return null;
    }

    /**
     * Performs the same first-row read as queryVideoInfo, but against the caller's uri and with no
     * sort order. A null uri returns null at once, and errors go to ErrorReporter instead of the
     * log.
     */
    @Nullable
    public static Item.ImageItem queryFileInfo(Context context, @Nullable Uri file, String item, String[] selectionArgs) {
        if (file != null) {
            String[] imageItem = new String[] {
                    "",
                    "_data",
                    "mime_type",
                    "_size",
                    "_display_name",
                    "orientation",
                    "date_added"
            };
            try {
                try (Cursor size = context.getContentResolver().query(file, imageItem, item, selectionArgs, null)) {
                    if (size != null) {
                        while (size.moveToNext()) {
                            Item.ImageItem displayName = new Item.ImageItem();
                            int columnIndex = size.getColumnIndex("");
                            if (columnIndex >= 0) {
                                displayName.length = size.getLong(columnIndex);
                            }
                            Uri.withAppendedPath(file, String.valueOf(displayName.length));
                            columnIndex = size.getColumnIndex("_data");
                            if (columnIndex >= 0) {
                                displayName.name = size.getString(columnIndex);
                            }
                            columnIndex = size.getColumnIndex("mime_type");
                            if (columnIndex >= 0) {
                                size.getString(columnIndex);
                            }
                            columnIndex = size.getColumnIndex("_size");
                            if (columnIndex >= 0) {
                                size.getLong(columnIndex);
                            }
                            columnIndex = size.getColumnIndex("_display_name");
                            if (columnIndex >= 0) {
                                size.getString(columnIndex);
                            }
                            columnIndex = size.getColumnIndex("orientation");
                            if (columnIndex >= 0) {
                                size.getInt(columnIndex);
                            }
                            columnIndex = size.getColumnIndex("date_added");
                            if (columnIndex >= 0) {
                                size.getLong(columnIndex);
                            }

                            return displayName;
                        }
                    }
                }
            } catch (Exception e) {
                ErrorReporter.getInstance().report(e);
            }
        }
        return null;
    }

    /**
     * Caches indices for the bucket id, the bucket name and a "FileCount" column that the query
     * must supply; each is -1 when absent.
     */
    public static final class BucketCursorWrapper extends CursorWrapper {
        public final int bucketIdColumn;
        public final int bucketNameColumn;
        public final int fileCountColumn;

        public BucketCursorWrapper(Cursor cursor) {
            super(cursor);
            bucketIdColumn = cursor.getColumnIndex("bucket_id");
            bucketNameColumn = cursor.getColumnIndex("bucket_display_name");
            fileCountColumn = cursor.getColumnIndex("FileCount");
        }
    }

    public static class VideoCursorWrapper extends CursorWrapper {
        /**
         * Set to true unconditionally, even when "_id" is not in the cursor.
         */
        public final boolean hasIdColumn;
        public final int idColumn;
        public final int durationColumn;
        public final int dataColumn;

        public VideoCursorWrapper(Cursor cursor) {
            super(cursor);
            idColumn = cursor.getColumnIndex("_id");
            dataColumn = cursor.getColumnIndex("_data");
            durationColumn = cursor.getColumnIndex("duration");
            hasIdColumn = true;
        }

        /**
         * Reads the _id column through the index cached at construction.
         */
        @Override
        public final long getId() {
            return cursor.getLong(idColumn);
        }
    }

    /**
     * Adds bucket columns on top of the video columns resolved by the parent constructor.
     */
    public static final class VideoBucketCursorWrapper extends VideoCursorWrapper {
        public final int bucketNameColumn;
        public final int bucketIdColumn;

        public VideoBucketCursorWrapper(Cursor cursor) {
            super(cursor);
            bucketNameColumn = cursor.getColumnIndex("bucket_display_name");
            bucketIdColumn = cursor.getColumnIndex("bucket_id");
        }
    }
}
