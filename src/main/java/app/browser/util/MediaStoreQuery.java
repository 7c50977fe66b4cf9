/*
 * Reads single rows from MediaStore and wraps media cursors with precomputed column indexes.
 * queryFileInfo and queryVideoInfo each run a content-resolver query and build an entry from the
 * first row only, holding its _id and file path. getSortClause turns a sort-type code into an
 * ORDER BY clause. scanFile asks MediaScannerConnection to index one file, and completion is
 * reported to MediaScanListener. The cursor classes resolve column positions once in their
 * constructors so that later reads can use them directly.
 */
package app.browser.util;

import app.database2.CursorWrapper;
import app.download3.Entry2;
import app.log2.CrashReporter;
import app.lifecycle2.Logger2;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.Collections;
import java.util.List;

public final class MediaStoreQuery {
    public static final Logger2 log = new Logger2(Logger2.buildTag(""));
    /**
     * Starts at -1, which getSortClause maps to null; a null sort order gives the provider's
     * default order.
     */
    public static int sortType = -1;

    /**
     * Returns null when uri is null, when the query gives no cursor or no rows, or when any
     * exception occurs; exceptions are sent to CrashReporter. Otherwise only the first row is
     * used.
     */
    public static Entry2.OtherEntry
    queryFileInfo(Context context, Uri uri, String where, String[] args) {
        if (uri != null) {
            String[] fileProject = new String[] {
                    "",
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.MIME_TYPE,
                    MediaStore.Files.FileColumns.SIZE,
                    MediaStore.Files.FileColumns.DISPLAY_NAME,
                    MediaStore.Files.FileColumns.ORIENTATION,
                    MediaStore.Files.FileColumns.DATE_ADDED,
            };
            // Try-with-resources closes the cursor on every path, including the early return of
            // the entry.
            try (Cursor cursor = context.getContentResolver().query(uri, fileProject, where, args, null)) {
                if (cursor!=null && cursor.moveToNext()) {
                    Entry2.OtherEntry o = new Entry2.OtherEntry();

                    int idColumn = cursor.getColumnIndex("_id");
                    // getColumnIndex returns -1 for a column missing from the result. Such columns
                    // are skipped, and the entry's field is left unassigned.
                    if(idColumn>=0){
                        o.id=cursor.getLong(idColumn);
                    }

                    Uri contentUri = Uri.withAppendedPath(uri, String.valueOf(o.id));

                    int pathColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                    if (pathColumn >= 0) {
                        o.path = cursor.getString(pathColumn);
                    }

                    int mimeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE);
                    if (mimeColumn >= 0) {
                        cursor.getString(mimeColumn);
                    }

                    int sizeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
                    if (sizeColumn >= 0) {
                        cursor.getLong(sizeColumn);
                    }

                    int nameColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME);
                    if (nameColumn >= 0) {
                        cursor.getString(nameColumn);
                    }

                    int orientationColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.ORIENTATION);
                    if (orientationColumn >= 0) {
                        cursor.getInt(orientationColumn);
                    }

                    int dateAddedColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED);
                    if (dateAddedColumn >= 0) cursor.getLong(dateAddedColumn);
                    
                    return o;
                }
            } catch (Exception e) {
                CrashReporter.getInstance().report(e);
            }
        }
        return null;
    }

    /**
     * Cursor wrapper for video rows that caches the _id, data and duration column positions. getId
     * reads the _id of the current row.
     */
    public static class MediaItemCursor extends CursorWrapper {
        public final int idIndex;
        public final int dataIndex;
        public final int timeIndex;
        public final int durationIndex;
        public final boolean isVisible;
        public final boolean isHidden;

        public MediaItemCursor(Cursor cursor) {
            super(cursor);
            // Indexes are looked up once, against the columns the wrapped cursor had at
            // construction.
            idIndex = cursor.getColumnIndex("_id");
            dataIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
            timeIndex = -1;
            durationIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION);
            isVisible = false;
            isHidden = true;
        }

        @Override
        public final long getId() {
            // Reads at the cursor's current position, so the caller must have moved to a row
            // first.
            return cursor.getLong(idIndex);
        }
    }

    /**
     * Codes map as follows: 0 and 1 give DATE_MODIFIED descending and ascending; 2 and 3 give
     * DISPLAY_NAME ascending and descending; 4 gives SIZE descending; 6 and 7 give DATE_ADDED
     * ascending and descending. For example, 3 gives "_display_name DESC". Codes not listed, such
     * as -1, return null.
     */
    public static String getSortClause(int type) {
        String order = null;
        switch (type) {
            case 0:
                order = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC";
                break;
            case 1:
                order = MediaStore.Files.FileColumns.DATE_MODIFIED + " ASC";
                break;
            case 2:
                order = MediaStore.Files.FileColumns.DISPLAY_NAME + " ASC";
                break;
            case 3:
                order = MediaStore.Files.FileColumns.DISPLAY_NAME + " DESC";
                break;
            case 4:
                order = MediaStore.Files.FileColumns.SIZE + " DESC";
                break;
            case 5:
                order = "";
                break;
            case 6:
                order = MediaStore.MediaColumns.DATE_ADDED + " ASC";
                break;
            case 7:
                order = MediaStore.MediaColumns.DATE_ADDED + " DESC";
                break;
        }
        return order;
    }

    /**
     * The same single-row lookup as queryFileInfo, but with a caller-supplied sort order that
     * decides which row comes first. Failures are logged rather than sent to CrashReporter, and
     * null is returned.
     */
    public static Entry2.ImageEntry queryVideoInfo(Context context, Uri uri, String where, String[] args,
                                                             String sortOrder) {
        if (uri != null) {
            String[] photoProject = new String[] {
                    "",
                    MediaStore.Images.ImageColumns.DATA,
                    MediaStore.Files.FileColumns.MIME_TYPE,
                    MediaStore.Files.FileColumns.SIZE,
                    MediaStore.Files.FileColumns.DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.MINI_THUMB_MAGIC,
                    MediaStore.Images.ImageColumns.DATE_ADDED,
                    MediaStore.Video.VideoColumns.DURATION,
            };
            // sortOrder may come from getSortClause. A null value leaves ordering to the provider.
            try (Cursor cursor = context.getContentResolver().query(uri, photoProject, where, args, sortOrder)) {
                if (cursor != null && cursor.moveToNext()) {
                    Entry2.ImageEntry v = new Entry2.ImageEntry();

                    int idColumn = cursor.getColumnIndex("_id");
                    if (idColumn >= 0) {
                        v.id = cursor.getLong(idColumn);
                    }

                    Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI.buildUpon()
                            .appendPath(String.valueOf(v.id))
                            .build();

                    int pathColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                    if (pathColumn >= 0) {
                        v.path = cursor.getString(pathColumn);
                    }

                    int mimeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE);
                    if (mimeColumn >= 0) {
                        cursor.getString(mimeColumn);
                    }

                    int sizeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
                    if (sizeColumn >= 0) {
                        cursor.getLong(sizeColumn);
                    }

                    int nameColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME);
                    if (nameColumn >= 0) {
                        cursor.getString(nameColumn);
                    }

                    int dateAddedColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED);
                    if (dateAddedColumn >= 0) cursor.getLong(dateAddedColumn);
                    int durationColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DURATION);
                    if (durationColumn >= 0) cursor.getLong(durationColumn);

                    return v;
                }
            } catch (Exception e) {
                log.error(null, e);
            }
        }
        return null;
    }

    /**
     * Passes the file's path to MediaScannerConnection.scanFile with null MIME types, so the
     * scanner infers the type. Completion arrives later, through MediaScanListener, which only
     * logs it. A null file fails at getPath.
     */
    public static void scanFile(Context context, File file) {
        List<File> files = Collections.singletonList(file);
        if (files == null) {
            return;
        }
        String[] paths = new String[files.size()];

        int i = 0;
        // Copies each file's path into the array, in list order.
        for (File f : files) {
            paths[i++] = f.getPath();
        }

        log.info("scanFiles, size: " + files.size());

        MediaScannerConnection.scanFile(context, paths, null, new MediaScanListener());
    }

    /**
     * Adds bucket name and bucket id column positions to the video columns from MediaItemCursor.
     * Each is -1 if the query did not return that column.
     */
    public static final class VideoBucketCursor extends MediaItemCursor {
        public final int bucketNameIndex;
        public final int bucketIdIndex;

        public VideoBucketCursor(Cursor cursor) {
            super(cursor);
            bucketNameIndex = cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
            bucketIdIndex = cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID);
        }
    }

    /**
     * Wraps a bucket-level cursor whose rows carry a bucket id, a bucket name and a "FileCount"
     * column. That column must be present in the result, or fileCountIndex is -1.
     */
    public static final class BucketCursor extends CursorWrapper {
        public final int bucketIdIndex;
        public final int bucketNameIndex;
        public final int fileCountIndex;

        public BucketCursor(Cursor cursor) {
            super(cursor);
            bucketIdIndex = cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID);
            bucketNameIndex = cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
            fileCountIndex = cursor.getColumnIndex("FileCount");
        }
    }
}
