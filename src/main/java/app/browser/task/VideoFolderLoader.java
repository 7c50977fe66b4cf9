/*
 * Builds the list of local video folders from MediaStore in the background and posts it to the
 * folder presenter on the main thread. On API 29 and later it reads every video row and counts
 * rows per bucket id itself. On older versions it asks the provider for grouped rows that already
 * carry a count. Each folder also gets its first video's path from a second, per-bucket query
 * ordered by the saved in-folder sort type. The query handles sort orders 0 to 3, and 4 and 5 are
 * sorted by count afterwards.
 */
package app.browser.task;

import app.dispatch4.DispatchRunnable10;
import app.download3.Entry2;
import app.browser.util.MediaStoreQuery;
import app.browser.util.StoragePaths;
import app.download.view.ListView2;
import app.log2.MainThreadRunner;
import app.model.FolderInfo;
import app.settings.AppSettings;
import com.sollevik.feature.browser.ui.presenter.AllLocalVideoFolderListPresenter;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.LongSparseArray;
import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

public final class VideoFolderLoader implements Runnable
{
    public final AllLocalVideoFolderListPresenter presenter;
    /**
     * Orders 0 and 1 sort by date_modified descending and ascending, and 2 and 3 by
     * bucket_display_name ascending and descending. Orders 4 and 5 sort by count in memory, and
     * any other value leaves the query unsorted.
     */
    public final int sortOrder;

    public VideoFolderLoader(AllLocalVideoFolderListPresenter presenter, int sortOrder)
    {
        this.presenter = presenter;
        this.sortOrder = sortOrder;
    }

    @Override
    public final void run()
    {
        AllLocalVideoFolderListPresenter presenter__ = presenter;
        ArrayList list = new ArrayList<>();
        // folders starts as the same object as list, so folders added to list are seen through it;
        // only the count sorts replace it with a new list.
        List folders = list;
        int sortOrder__ = sortOrder;
        if (Build.VERSION.SDK_INT >= 29)
        {
            Context context = ((ListView2) presenter__.view).getContext();
            ArrayList loaded = new ArrayList<>();
            // The saved in-folder sort type decides which video counts as a folder's first video
            // in the per-bucket lookups below.
            int listSortType = AppSettings.prefs.getInt(context, 0, "sort_type_for_list_in_folder");
            try
            {
                String[] projection = {"_id", "_data", "duration", "bucket_id", "bucket_display_name"};
                // Maps the sort order to an ORDER BY clause; for example, 1 gives date_modified
                // ASC, while 4 or 5 give null and leave row order to the provider.
                String sortClause = sortOrder__ != 0
                        ? sortOrder__ != 1 ? sortOrder__ != 2 ? sortOrder__ != 3 ? null : "bucket_display_name DESC" : "bucket_display_name ASC"
                        : "date_modified ASC" : "date_modified DESC";
                Cursor cursor = context.getContentResolver()
                        .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, sortClause);
                // try-with-resources closes the wrapped cursor when reading ends or throws; a null
                // cursor from the provider yields no rows.
                try (MediaStoreQuery.FolderCursor folderCursor = cursor != null ? new MediaStoreQuery.FolderCursor(cursor) : null)
                {
                    String rootPath = StoragePaths.getRootPath();
                    if (folderCursor != null)
                    {
                        int bucketIdIndex = folderCursor.bucketIdIndex;
                        if (folderCursor.moveToFirst())
                        {
                            // Maps bucket id to the FolderInfo already made for it, so later rows
                            // of the same bucket only add one to its count.
                            HashMap map = new HashMap<>();
                            do
                            {
                                long key = folderCursor.cursor.getLong(bucketIdIndex);
                                // For example, three rows with bucket id 7 give one folder with
                                // count 3, and only the first of those rows runs the first-video
                                // query.
                                if (map.containsKey(key))
                                {
                                    ((FolderInfo) map.get(key)).count++;
                                }
                                else
                                {
                                    String[] selectionArgs = new String[1];
                                    FolderInfo folder = new FolderInfo();
                                    folder.name = folderCursor.cursor.getString(folderCursor.nameIndex);
                                    folder.bucketId = folderCursor.cursor.getLong(bucketIdIndex);
                                    AllLocalVideoFolderListPresenter.prepareFolder(folder);
                                    folder.count = 1;
                                    folder.firstVideoPath = null;
                                    long bucketId = folder.bucketId;
                                    Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                                    String entrySortClause = MediaStoreQuery.getSortClause(listSortType);
                                    selectionArgs[0] = String.valueOf(bucketId);
                                    // Looks up the bucket's first video under the saved sort
                                    // order; if nothing is found, firstVideoPath stays null.
                                    Entry2 firstEntry = MediaStoreQuery.queryFirst(context, uri, "bucket_id=?", selectionArgs, entrySortClause);
                                    if (firstEntry != null)
                                    {
                                        folder.firstVideoPath = firstEntry.path;
                                    }
                                    folder.name = AllLocalVideoFolderListPresenter.resolveName(folder);
                                    if (folder.firstVideoPath != null)
                                    {
                                        new File(folder.firstVideoPath).lastModified();
                                    }
                                    if (rootPath != null)
                                    {
                                        String firstVideoPath = folder.firstVideoPath;
                                        if (firstVideoPath != null)
                                        {
                                            firstVideoPath.startsWith(rootPath);
                                        }
                                    }
                                    map.put(folder.bucketId, folder);
                                    // loaded keeps folders in the order their first row appeared,
                                    // which follows the query's sort clause.
                                    loaded.add(folder);
                                }
                            } while (folderCursor.moveToNext());
                        }
                    }
                }
            }
            catch (IllegalArgumentException e)
            {
                // An IllegalArgumentException from the query or cursor is logged, and folders read
                // before it are still kept.
                AllLocalVideoFolderListPresenter.logger.error(null, e);
            }
            list.addAll(loaded);
        }
        else
        {
            Context context = ((ListView2) presenter__.view).getContext();
            ArrayList loaded = new ArrayList<>();
            int listSortType = AppSettings.prefs.getInt(context, 0, "sort_type_for_list_in_folder");
            String sortClause = sortOrder__ != 0
                    ? sortOrder__ != 1 ? sortOrder__ != 2 ? sortOrder__ != 3 ? null : "bucket_display_name DESC" : "bucket_display_name ASC"
                    : "date_modified ASC" : "date_modified DESC";
            // COUNT(*) AS FileCount makes the provider return the number of videos per group,
            // which is read below as the folder count.
            String[] projection = {"bucket_id", "bucket_display_name", "COUNT(*) AS FileCount"};
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI.buildUpon().appendQueryParameter("distinct", "true")
                    .build();
            // The selection closes the WHERE clause early so that rows are grouped per bucket
            Cursor cursor = context.getContentResolver()
                    .query(uri, projection, "1=1) GROUP BY (bucket_id), (bucket_display_name", null, sortClause);
            MediaStoreQuery.GroupedFolderCursor folderCursor;
            if (cursor != null)
            {
                folderCursor = new MediaStoreQuery.GroupedFolderCursor(cursor);
            }
            else
            {
                folderCursor = null;
            }
            String rootPath = StoragePaths.getRootPath();
            try
            {
            if (folderCursor != null && folderCursor.moveToFirst())
            {
                // Maps bucket id to its index in loaded, so a bucket returned in more than one
                // grouped row is merged into one folder.
                LongSparseArray positions = new LongSparseArray<>();
                do
                {
                    String[] selectionArgs = new String[1];
                    FolderInfo folder = new FolderInfo();
                    Cursor rawCursor = folderCursor.cursor;
                    folder.name = rawCursor.getString(folderCursor.nameIndex);
                    folder.count = rawCursor.getInt(folderCursor.countIndex);
                    folder.bucketId = rawCursor.getLong(folderCursor.bucketIdIndex);
                    AllLocalVideoFolderListPresenter.prepareFolder(folder);
                    folder.firstVideoPath = null;
                    long bucketId = folder.bucketId;
                    Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    String entrySortClause = MediaStoreQuery.getSortClause(listSortType);
                    selectionArgs[0] = String.valueOf(bucketId);
                    // Unlike the newer branch, this first-video query runs for every grouped row,
                    // including repeats of a bucket already seen.
                    Entry2 firstEntry = MediaStoreQuery.queryFirst(context, videoUri, "bucket_id=?", selectionArgs, entrySortClause);
                    if (firstEntry != null)
                    {
                        folder.firstVideoPath = firstEntry.path;
                    }
                    folder.name = AllLocalVideoFolderListPresenter.resolveName(folder);
                    if (folder.firstVideoPath != null)
                    {
                        new File(folder.firstVideoPath).lastModified();
                    }
                    if (rootPath != null)
                    {
                        String firstVideoPath = folder.firstVideoPath;
                        if (firstVideoPath != null)
                        {
                            firstVideoPath.startsWith(rootPath);
                        }
                    }
                    // For example, if bucket 7 returns rows with counts 5 and 2, the first creates
                    // the folder and records its index, and the second raises its count to 7.
                    if (positions.get(folder.bucketId) == null)
                    {
                        loaded.add(folder);
                        positions.put(folder.bucketId, loaded.size() - 1);
                    }
                    else
                    {
                        ((FolderInfo) loaded.get((Integer) positions.get(folder.bucketId))).count += folder.count;
                    }
                } while (folderCursor.moveToNext());
            }
            }
            catch (IllegalArgumentException e)
            {
                AllLocalVideoFolderListPresenter.logger.error(null, e);
            }
            finally
            {
                // The cursor is closed however reading ends.
                if (folderCursor != null)
                {
                    folderCursor.close();
                }
            }
            list.addAll(loaded);
        }
        // Order 5 sorts by count ascending with name breaking ties, and 4 reverses that whole
        // order, so names are descending too. For example, under 5, pairs (3,b), (1,a), (3,a)
        // become (1,a), (3,a), (3,b).
        if (sortOrder__ == 5)
        {
            folders = (List) folders.stream().sorted(Comparator.comparing(new FolderCountExtractor()).thenComparing(new FolderNameExtractor()))
                    .collect(Collectors.toList());
        }
        else if (sortOrder__ == 4)
        {
            folders = (List) folders.stream().sorted(Comparator.comparing(new FolderCountExtractor()).thenComparing(new FolderNameExtractor()).reversed())
                    .collect(Collectors.toList());
        }
        // The list is posted whether or not it was sorted here, and even when the query failed or
        // found nothing.
        MainThreadRunner.post(new DispatchRunnable10(13, presenter__, folders));
    }
}
