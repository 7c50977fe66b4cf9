/*
 * Does a lookup keyed by a long. Kind 0 loads the download task row with that id from the task DAO
 * and, if the row has a non-empty file path, posts an ActionRunnable8 carrying that path to the
 * main thread. Any other kind passes the target and the id to PreloadMediaSource.d.
 */
package app.browser.task;

import android.content.Context;
import android.text.TextUtils;

import app.dispatch4.ActionRunnable8;
import app.download.tasks.DownloadManager2;
import app.log2.MainThreadRunner;

import com.downloader.db.model.DownloadTaskData;

import io.bidmachine.media3.exoplayer.source.preload.PreloadMediaSource;

public final class DataLoadTask implements Runnable {
    public final int kind;
    public final Object target;
    public final long id;

    public DataLoadTask(Object obj, long j, int i) {
        this.kind = i;
        this.target = obj;
        this.id = j;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DownloadTaskData data = DownloadManager2.getInstance((Context) this.target).taskDao.get(this.id);
                // A missing row, or a null or empty path, posts nothing.
                if (data != null) {
                    String str = data.filePath;
                    if (!TextUtils.isEmpty(str)) {
                        MainThreadRunner.post(new ActionRunnable8(str, 18));
                    }
                }
                return;
            default:
                PreloadMediaSource.d((PreloadMediaSource) this.target, this.id);
                return;
        }
    }
}
