/*
 * Turns download callbacks into updates on one VideoTaskItem and posts them to the manager's
 * handler, progress as message 4 and completion as message 6. Progress that arrives once the item
 * is in state 5 or 6 is dropped.
 */
package app.download;

import video.download.VideoDownloadManager;
import android.util.Log;

import task.VideoTaskItem;

import java.io.File;

public final class TaskCallback {

    public final VideoDownloadManager manager;
    public final VideoTaskItem task;

    public TaskCallback(VideoDownloadManager manager1, VideoTaskItem task1) {
        this.manager = manager1;
        this.task = task1;
    }

    public final void onTaskFinished(long downloadSize) {
        Log.w("VideoDownloadManager", "onTaskFinished, state:" + task.state);

        VideoTaskItem item = task;
        // Guards against a repeated finish call, since a second call finds state 5 and does
        // nothing.
        if (item.state != 5) {
            item.state = 5;
            item.downloadSize = downloadSize;
            item.paused = true;
            item.percent = 100.0F;
            // For type 1 the name gets a _local.m3u8 suffix, else .video; with mimeType "/dl",
            // headers "a1" and a '/' separator, localFile becomes "/dl/a1_local.m3u8" and filePath
            // "a1_local.m3u8".
            if (item.type == 1) {
                item.localFile = item.mimeType + File.separator + item.headers + "_local.m3u8";
                item.filePath = item.headers + "_local.m3u8";
            } else {
                item.localFile = item.mimeType + File.separator + item.headers + ".video";
                item.filePath = item.headers + ".video";
            }

            manager.handler.obtainMessage(6, item).sendToTarget();
            // Drops queued progress messages so none is handled after the finish message.
            manager.handler.removeMessages(4);
        }
    }

    public final void onTaskDownloading(float progress, long current, long total, float speed) {
        if (!task.autoStart && (task.state != 6 && task.state != 5)) {
            task.state = 3;
            task.percent = progress;
            task.speed = speed;
            task.downloadSize = current;
            task.totalSize = total;
            manager.handler.obtainMessage(4, task).sendToTarget();
        }
    }

    /**
     * Same as onTaskDownloading, except totalSize is left alone and total and retryCount are
     * stored in errorCode and priority.
     */
    public final void onTaskDownloadingHls(float progress, long current, int total, int retryCount, float speed) {
        if (!task.autoStart && (task.state != 6 && task.state != 5)) {
            task.state = 3;
            task.percent = progress;
            task.speed = speed;
            task.downloadSize = current;
            task.errorCode = total;
            task.priority = retryCount;
            manager.handler.obtainMessage(4, task).sendToTarget();
        }
    }
}
