/*
 * Marks a task item as failed when fetching its info throws: the exception is mapped to a code and
 * the item is posted to the manager's handler as message 7.
 */
package app.download;

import video.download.VideoDownloadManager;
import android.util.Log;

import app.network.ErrorCodeMapper;

import task.VideoTaskItem;

import java.util.Map;

/** @noinspection unused, rawtypes */
public final class InfoFailureHandler {

    public final VideoDownloadManager manager;
    public final Map tasks;
    public final VideoTaskItem info;

    public InfoFailureHandler(VideoDownloadManager manager1, Map tasks1, VideoTaskItem info) {
        this.manager = manager1;
        this.tasks = tasks1;
        this.info = info;
    }

    public final void onInfoFailed(Exception error) {
        Log.w("VideoDownloadManager", "onInfoFailed error=" + error);
        // The mapped code goes into retryCount, and state 6 makes TaskCallback skip later progress
        // updates for this item.
        info.retryCount = ErrorCodeMapper.toErrorCode(error);
        info.state = 6;
        manager.handler.obtainMessage(7, info).sendToTarget();
    }
}
