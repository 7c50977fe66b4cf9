/*
 * Queries MediaStore for videos in the background, either in one bucket or across all of them.
 * Each row with a non-null path becomes a DownloadItem, and the list is posted to the video list
 * presenter on the main thread. MediaStoreQuery.getSortClause turns the sort order into the ORDER
 * BY clause, and the cursor is closed in finally before posting.
 */
package app.browser.task;

import app.browser.util.MediaStoreQuery;
import app.browser.util.VideoUtils;
import app.dispatch4.DispatchRunnable12;
import app.download.view.NotificationView;
import app.log2.MainThreadRunner;
import app.model.DownloadItem;
import app.model.ItemType;
import com.sollevik.feature.browser.ui.presenter.AllLocalVideoListPresenter;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import java.io.File;
import java.util.ArrayList;

public final class VideoListLoader implements Runnable
{
    public final AllLocalVideoListPresenter presenter;
    /**
     * A bucket id of 0 or -1 means no bucket filter, so every video is listed.
     */
    public final long bucketId;
    public final int sortOrder;

    public VideoListLoader(AllLocalVideoListPresenter presenter, long bucketId, int order)
    {
        this.presenter = presenter;
        this.bucketId = bucketId;
        this.sortOrder = order;
    }

    @Override
    public final void run()
    {
        AllLocalVideoListPresenter presenter__ = presenter;
        Context context = ((NotificationView) presenter__.view).getContext();
        ArrayList list = new ArrayList<>();
        long bucketId__ = bucketId;
        int sortOrder__ = sortOrder;
        MediaStoreQuery.VideoCursor videoCursor = null;
        try
        {
            // Only a real bucket id narrows the query with bucket_id=?; both branches use the same
            // projection and sort clause.
            if (bucketId__ != 0L && bucketId__ != -1L)
            {
                String[] projection = {"_id", "_data", "duration"};
                String sortClause = MediaStoreQuery.getSortClause(sortOrder__);
                Cursor cursor = context.getContentResolver()
                        .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, "bucket_id=?",
                        new String[]{String.valueOf(bucketId__)}, sortClause);
                // A null cursor leaves videoCursor null, so nothing is read and an empty list is
                // posted.
                if (cursor != null)
                {
                    videoCursor = new MediaStoreQuery.VideoCursor(cursor);
                }
            }
            else
            {
                String sortClause = MediaStoreQuery.getSortClause(sortOrder__);
                String[] projection = {"_id", "_data", "duration"};
                Cursor cursor = context.getContentResolver()
                        .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, sortClause);
                if (cursor != null)
                {
                    videoCursor = new MediaStoreQuery.VideoCursor(cursor);
                }
            }
            if (videoCursor != null)
            {
                Cursor rawCursor = videoCursor.cursor;
                if (videoCursor.moveToFirst())
                {
                    do
                    {
                        String path = rawCursor.getString(videoCursor.dataIndex);
                        // Rows without a _data path are skipped, because the item's name and
                        // timestamp come from the File at that path.
                        if (path != null)
                        {
                            File file = new File(path);
                            DownloadItem item = new DownloadItem();
                            item.id = videoCursor.getId();
                            item.path = path;
                            // Any column the cursor wrapper reports as absent falls back to 0
                            // instead of being read.
                            item.extra = videoCursor.hasExtraColumn ? rawCursor.getInt(videoCursor.extraIndex) : 0;
                            item.name = file.getName();
                            item.lastModified = file.lastModified();
                            long duration;
                            if (videoCursor.hasDurationColumn)
                            {
                                duration = rawCursor.getLong(videoCursor.durationIndex);
                            }
                            else
                            {
                                duration = 0L;
                            }
                            item.duration = duration;
                            // A missing, zero or negative duration is read from the file itself
                            // instead; for example, a row with duration 0 calls
                            // VideoUtils.getVideoDuration on its absolute path.
                            if (duration <= 0L)
                            {
                                item.duration = VideoUtils.getVideoDuration(file.getAbsolutePath());
                            }
                            item.type = ItemType.Video;
                            list.add(item);
                        }
                    } while (videoCursor.moveToNext());
                }
            }
        }
        finally
        {
            // Closing in finally releases the cursor even if reading a row throws, and in that
            // case nothing is posted.
            if (videoCursor != null)
            {
                videoCursor.close();
            }
        }
        // Results reach the presenter on the main thread only after the cursor has been closed.
        MainThreadRunner.post(new DispatchRunnable12(17, presenter__, list));
    }
}
