/*
 * Hooks task start and progress callbacks to the manager: a started item is registered in taskMap
 * under its URL and a SecurityStateRunnable is queued on the worker, while progress goes straight
 * to the manager's listener.
 */
package app.download;

import video.download.VideoDownloadManager;
import app.dispatch.SecurityStateRunnable;

import task.VideoTaskItem;

public final class TaskListener implements app.task.callback.TaskCallback {

    public final VideoDownloadManager.RequestHandler owner;

    public TaskListener(VideoDownloadManager.RequestHandler owner1) {
        this.owner = owner1;
    }

    @Override
    public void onStart(final VideoTaskItem taskItem) {
        final VideoDownloadManager manager = owner.manager;
        // A second start with the same URL replaces the earlier entry.
        manager.taskMap.put(taskItem.url, taskItem);

        manager.worker.execute(
                new SecurityStateRunnable(4, manager, taskItem));
    }

    @Override
    public void onProgress(final VideoTaskItem taskItem, final int progress) {
        final VideoDownloadManager manager = owner.manager;
        manager.listener.onPostProcessProgress(taskItem, progress);
    }
}
