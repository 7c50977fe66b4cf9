/*
 * Runs one of two jobs by kind. Kind 0 hands one video item from AllLocalVideoListTabFragment's
 * adapter to its video callback. Any other kind builds the folder list for
 * AllLocalVideoFolderListPresenter from MediaStore video rows: it groups the videos by bucket id
 * into DownloadSummary records, gives each record a cover path from a per-bucket query, may
 * re-sort the list in memory, and posts it as an UpdateFolderListTask. On API 29 and later the
 * rows are counted one by one in code; on older versions the provider groups and counts them.
 */
package app.download.ui;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.LongSparseArray;

import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;
import app.browser.task.ItemAGetter;
import app.browser.task.ItemBGetter;
import app.browser.task.UpdateFolderListTask;
import app.browser.util.MediaStoreQuery;
import app.browser.util.StoragePaths;
import app.download3.Entry2;
import app.settings.AppSettings;
import app.view.FolderListView;
import com.sollevik.feature.browser.ui.presenter.AllLocalVideoFolderListPresenter;
import downloadmodel.DownloadSummary;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

public final class LocalVideoFolderLoader implements Runnable {
    public final int kind;
    public final Object owner;
    /**
     * Holds a sort option for the folder job, but an adapter position for kind 0.
     */
    public final int sortOption;

    public LocalVideoFolderLoader(Object obj, int option, int kindValue) {
        this.kind = kindValue;
        this.owner = obj;
        this.sortOption = option;
    }

    @Override
    public final void run() {
        int kindValue = this.kind;
        int option = this.sortOption;
        Object ownerValue = this.owner;
        switch (kindValue) {
            case 0: {
                AllLocalVideoListTabFragment allLocalVideoListTabFragment = ((LocalFileItemListener) ownerValue).fragment;
                // Delivery is skipped when the fragment is detached or has no video callback set.
                if (allLocalVideoListTabFragment.isDetached() || allLocalVideoListTabFragment.videoCallback == null) {
                    return;
                }
                allLocalVideoListTabFragment.videoCallback.onVideoItem(allLocalVideoListTabFragment.adapter.getItem(option), false);
                return;
            }
            default: {
                AllLocalVideoFolderListPresenter presenter = (AllLocalVideoFolderListPresenter) ownerValue;
                Logger2 log = AllLocalVideoFolderListPresenter.logger;
                ArrayList arrayList = new ArrayList();
                List folderList = arrayList;
                if (Build.VERSION.SDK_INT >= 29) {
                    Context context = ((FolderListView) presenter.view).getContext();
                    ArrayList arrayList2 = new ArrayList();
                    // The saved sort type, defaulting to 0, does not order the folders. It picks
                    // the sort clause for each bucket's cover query below.
                    int sortType = AppSettings.prefs.getInt(context, 0, "sort_type_for_list_in_folder");
                    try {
                        String[] projection = {"_id", "_data", "duration", "bucket_id", "bucket_display_name"};
                        Logger2 helperLog = MediaStoreQuery.log;
                        String sortOrder = null;
                        // Options 0 to 3 map to SQL orders on modification date or bucket name.
                        // Any other option, 4 and 5 included, leaves sortOrder null, so the
                        // provider's default order applies before the in-memory sort at the end.
                        if (option == 0) {
                            sortOrder = "date_modified DESC";
                        } else if (option == 1) {
                            sortOrder = "date_modified ASC";
                        } else if (option == 2) {
                            sortOrder = "bucket_display_name ASC";
                        } else if (option == 3) {
                            sortOrder = "bucket_display_name DESC";
                        }
                        // A null cursor skips the row loop, and this branch then yields an empty
                        // list.
                        Cursor query = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, sortOrder);
                        MediaStoreQuery.VideoBucketCursor videoCursor = query != null ? new MediaStoreQuery.VideoBucketCursor(query) : null;
                        try {
                            String sdCardPath = StoragePaths.getSecondaryStoragePath();
                            if (videoCursor != null) {
                                int bucketIdIndex = videoCursor.bucketIdIndex;
                                Cursor cursor = videoCursor.cursor;
                                // Each row is one video. The first row of a bucket creates its
                                // summary with count 1, and later rows only increment it. For
                                // example, bucket ids 7, 7, 9 give two folders with counts 2 and
                                // 1, kept in first-seen order in arrayList2.
                                if (videoCursor.moveToFirst()) {
                                    HashMap hashMap = new HashMap();
                                    do {
                                        long bucketId = cursor.getLong(bucketIdIndex);
                                        if (hashMap.containsKey(bucketId)) {
                                            ((DownloadSummary) hashMap.get(bucketId)).count++;
                                        } else {
                                            String[] selectionArgs = new String[1];
                                            DownloadSummary folder = new DownloadSummary();
                                            folder.name = cursor.getString(videoCursor.bucketNameIndex);
                                            // In these records totalBytes holds the bucket id. It
                                            // serves as the map key and as the value bound to the
                                            // bucket_id=? selection.
                                            folder.totalBytes = cursor.getLong(bucketIdIndex);
                                            AllLocalVideoFolderListPresenter.checkFolderName(folder);
                                            folder.count = 1;
                                            folder.label = null;
                                            long folderBucketId = folder.totalBytes;
                                            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                                            String entrySortOrder = MediaStoreQuery.getSortClause(sortType);
                                            selectionArgs[0] = String.valueOf(folderBucketId);
                                            // The cover path is taken from the entry
                                            // queryVideoInfo returns for this bucket under the
                                            // saved sort clause. When that entry is null, label
                                            // stays null.
                                            Entry2.ImageEntry entry = MediaStoreQuery.queryVideoInfo(context, uri, "bucket_id=?", selectionArgs, entrySortOrder);
                                            if (entry != null) {
                                                folder.label = entry.path;
                                            }
                                            // resolveFolderPath is called after label is filled
                                            // in, so it receives the folder together with its
                                            // cover path.
                                            folder.name = AllLocalVideoFolderListPresenter.resolveFolderPath(folder);
                                            if (folder.label != null) {
                                                new File(folder.label).lastModified();
                                            }
                                            if (sdCardPath != null) {
                                                String coverPath = folder.label;
                                                if (coverPath != null) {
                                                    coverPath.startsWith(sdCardPath);
                                                }
                                            }
                                            hashMap.put(folder.totalBytes, folder);
                                            arrayList2.add(folder);
                                        }
                                    } while (videoCursor.moveToNext());
                                }
                            }
                        } catch (Throwable th) {
                            // On any failure the cursor is closed and the original exception is
                            // rethrown; an exception thrown by close is attached to it as
                            // suppressed. Only IllegalArgumentException is caught below, so any
                            // other error propagates out of run.
                            if (videoCursor != null) {
                                try {
                                    videoCursor.close();
                                } catch (Throwable th2) {
                                    th.addSuppressed(th2);
                                }
                            }
                            throw th;
                        }
                        if (videoCursor != null) {
                            videoCursor.close();
                        }
                    } catch (IllegalArgumentException e) {
                        // After a logged IllegalArgumentException, the folders already collected
                        // are still added, so the list can be partial.
                        AllLocalVideoFolderListPresenter.logger.error(null, e);
                    }
                    arrayList.addAll(arrayList2);
                } else {
                    Context context2 = ((FolderListView) presenter.view).getContext();
                    ArrayList arrayList3 = new ArrayList();
                    int sortType = AppSettings.prefs.getInt(context2, 0, "sort_type_for_list_in_folder");
                    Logger2 helperLog = MediaStoreQuery.log;
                    String sortOrder = null;
                    if (option == 0) {
                        sortOrder = "date_modified DESC";
                    } else if (option == 1) {
                        sortOrder = "date_modified ASC";
                    } else if (option == 2) {
                        sortOrder = "bucket_display_name ASC";
                    } else if (option == 3) {
                        sortOrder = "bucket_display_name DESC";
                    }
                    // Each result row is one bucket with its FileCount, so the count comes from
                    // the provider instead of a row-by-row scan.
                    String[] projection = {"bucket_id", "bucket_display_name", "COUNT(*) AS FileCount"};
                    Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI.buildUpon()
                            .appendQueryParameter("distinct", "true").build();
                    // The selection closes the WHERE clause early to append a GROUP BY on the bucket
                    Cursor query = context2.getContentResolver()
                            .query(uri, projection, "1=1) GROUP BY (bucket_id), (bucket_display_name", null, sortOrder);
                    MediaStoreQuery.BucketCursor bucketCursor = query != null ? new MediaStoreQuery.BucketCursor(query) : null;
                    String sdCardPath = StoragePaths.getSecondaryStoragePath();
                    if (bucketCursor != null) {
                        try {
                        Cursor cursor = bucketCursor.cursor;
                        if (bucketCursor.moveToFirst()) {
                            LongSparseArray longSparseArray = new LongSparseArray();
                            do {
                                String[] selectionArgs = new String[1];
                                DownloadSummary folder = new DownloadSummary();
                                folder.name = cursor.getString(bucketCursor.bucketNameIndex);
                                // Name, file count and bucket id are read straight from the
                                // grouped row, and checkFolderName runs before the cover lookup.
                                folder.count = cursor.getInt(bucketCursor.fileCountIndex);
                                folder.totalBytes = cursor.getLong(bucketCursor.bucketIdIndex);
                                AllLocalVideoFolderListPresenter.checkFolderName(folder);
                                folder.label = null;
                                long folderBucketId = folder.totalBytes;
                                Uri entryUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                                String entrySortOrder = MediaStoreQuery.getSortClause(sortType);
                                selectionArgs[0] = String.valueOf(folderBucketId);
                                Entry2.ImageEntry entry = MediaStoreQuery.queryVideoInfo(context2, entryUri, "bucket_id=?", selectionArgs, entrySortOrder);
                                if (entry != null) {
                                    folder.label = entry.path;
                                }
                                folder.name = AllLocalVideoFolderListPresenter.resolveFolderPath(folder);
                                if (folder.label != null) {
                                    new File(folder.label).lastModified();
                                }
                                if (sdCardPath != null) {
                                    String coverPath = folder.label;
                                    if (coverPath != null) {
                                        coverPath.startsWith(sdCardPath);
                                    }
                                }
                                // The sparse array maps a bucket id to its index in arrayList3. If
                                // the grouped query returns the same bucket id on two rows, with
                                // counts 3 and 2, the second row's count is added to the first
                                // record, giving one folder with count 5, and the second record is
                                // not kept.
                                if (longSparseArray.get(folder.totalBytes) == null) {
                                    arrayList3.add(folder);
                                    longSparseArray.put(folder.totalBytes, arrayList3.size() - 1);
                                } else {
                                    ((DownloadSummary) arrayList3.get((Integer) longSparseArray.get(folder.totalBytes))).count += folder.count;
                                }
                            } while (bucketCursor.moveToNext());
                        }
                        } catch (IllegalArgumentException e) {
                            // A logged IllegalArgumentException keeps the folders read so far, and
                            // finally closes the cursor on every path.
                            AllLocalVideoFolderListPresenter.logger.error(null, e);
                        } finally {
                            bucketCursor.close();
                        }
                    }
                    arrayList.addAll(arrayList3);
                }
                // Options 5 and 4 sort in memory by the ItemBGetter key and then by the
                // ItemAGetter key. Option 5 is ascending, and option 4 reverses the whole combined
                // order. Other options keep the order built above.
                if (option == 5) {
                    folderList = (List) folderList.stream()
                            .sorted(Comparator.comparing(new ItemBGetter()).thenComparing(new ItemAGetter()))
                            .collect(Collectors.toList());
                } else if (option == 4) {
                    folderList = (List) folderList.stream()
                            .sorted(Comparator.comparing(new ItemBGetter()).thenComparing(new ItemAGetter()).reversed())
                            .collect(Collectors.toList());
                }
                // The finished list goes to the presenter through UpdateFolderListTask. It may be
                // empty when no cursor came back.
                MainThreadRunner.post(new UpdateFolderListTask(presenter, folderList));
                return;
            }
        }
    }
}
