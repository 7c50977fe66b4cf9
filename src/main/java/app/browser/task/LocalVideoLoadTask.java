/*
 * Queries MediaStore for videos, either all of them or one bucket, turns each row into a
 * DownloadRecord and posts the list to the main thread in a CallbackDispatchTask of kind 0 for the
 * presenter. The query uses the context of the presenter's view, so that view must be present when
 * run starts. The cursor wrapper is closed in finally, even if reading a row throws.
 */
package app.browser.task;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.sollevik.feature.browser.ui.presenter.AllLocalVideoListPresenter;
import app.lifecycle2.MainThreadHandler;
import app.media2.MediaStoreHelper;
import app.media2.VideoUtils;
import downloadmodel.DownloadRecord;
import downloadmodel.MediaType;
import app.view.PendingIntentView;

import java.io.File;
import java.util.ArrayList;

public final class LocalVideoLoadTask implements Runnable {
    public final AllLocalVideoListPresenter presenter;
    public final long bucketId;
    public final int sortType;

    public LocalVideoLoadTask(AllLocalVideoListPresenter presenter, long bucketId, int sortType) {
        this.presenter = presenter;
        this.bucketId = bucketId;
        this.sortType = sortType;
    }

    @Override
    public final void run() {
        AllLocalVideoListPresenter p = this.presenter;

        Context s;
        String str;
        String[] strArr;
        Cursor cursorQuery;
        ArrayList arrayList = new ArrayList();
        s = ((PendingIntentView) p.view).getContext();
        long bucketId = this.bucketId;
        int sortType = this.sortType;
        MediaStoreHelper.VideoCursorWrapper wrapper = null;
        try {
            // Bucket ids 0 and -1 both mean no filter, and every video is queried. Any other id
            // restricts rows with bucket_id=?, bound to the id's decimal text; for example, 12345
            // becomes "12345".
            if (bucketId == 0 || bucketId == -1) {
                str = MediaStoreHelper.getSortOrder(sortType);
                strArr = new String[]{"_id", "_data", "duration"};
                cursorQuery = s.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, strArr, null, null, str);
                // A null cursor from the resolver leaves wrapper null, which yields an empty list
                // rather than an error.
                if (cursorQuery != null) wrapper = new MediaStoreHelper.VideoCursorWrapper(cursorQuery);
            } else {
                String s2 = MediaStoreHelper.getSortOrder(sortType);
                strArr = new String[]{"_id", "_data", "duration"};
                cursorQuery = s.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, strArr, "bucket_id=?", new String[]{String.valueOf(bucketId)}, s2);
                if (cursorQuery != null) wrapper = new MediaStoreHelper.VideoCursorWrapper(cursorQuery);
            }
            if (wrapper != null) {
                Cursor cursor = wrapper.cursor;
                if (wrapper.moveToFirst()) {
                    do {
                        String path = cursor.getString(wrapper.dataColumn);
                        // Rows whose _data path is null are skipped.
                        if (path != null) {
                            File file = new File(path);
                            DownloadRecord config = new DownloadRecord();
                            // The record's fields are reused: size carries the media id, title the
                            // full path, localPath the file name and downloadedSize the file's
                            // last-modified time.
                            config.size = wrapper.getId();
                            config.title = path;
                            config.percent = 0;
                            config.localPath = file.getName();
                            config.downloadedSize = file.lastModified();
                            config.timestamp = wrapper.hasIdColumn ? cursor.getLong(wrapper.durationColumn) : 0L;
                            // A stored duration of zero or less falls back to
                            // VideoUtils.getVideoDuration, read from the file itself.
                            if (config.timestamp <= 0) {
                                config.timestamp = VideoUtils.getVideoDuration(file.getAbsolutePath());
                            }
                            config.config = MediaType.Video;
                            arrayList.add(config);
                        }
                    } while (wrapper.moveToNext());
                }
            }
        } finally {
            if (wrapper != null) wrapper.close();
        }
        // The list is posted even when no rows were read, so an empty result still reaches the
        // view.
        MainThreadHandler.post(new CallbackDispatchTask(0, p, arrayList));
    }
}
