/*
 * Callback that receives a VideoTaskItem on start and on each integer progress update.
 */
package app.task.callback;

import task.VideoTaskItem;

public interface TaskCallback {
    void onStart(VideoTaskItem item);

    void onProgress(VideoTaskItem item, int progress);
}
