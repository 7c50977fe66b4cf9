/*
 * Delivers one post-processing progress value to downloadEngine.onCount on the manager's executor,
 * after bindItem's throttling.
 */
package download.core;

import android.text.TextUtils;

import model.DownloadTask;

import response.CallbackResponse;

public final class ProgressNotifyTask implements Runnable {
    public final int progress;
    public final DownloadTaskManager.DownloadTaskListener listener;
    public final CallbackResponse task;
    public final Long taskId;

    public ProgressNotifyTask(DownloadTaskManager.DownloadTaskListener listener, CallbackResponse task, Long taskId, int progress) {
        this.listener = listener;
        this.task = task;
        this.taskId = taskId;
        this.progress = progress;
    }

    @Override
    public void run() {
        DownloadTaskManager taskManager = listener.taskManager;
        // Checked again at run time because the engine may be unset and the task may have left
        // tasks since the work was queued; either case drops the update silently.
        if (taskManager.downloadEngine == null || TextUtils.isEmpty(task.taskIdText)) {
            return;
        }

        DownloadTask downloadTask = taskManager.tasks.get(taskId);
        // 设置后处理百分比
        if (downloadTask != null) {
            taskManager.downloadEngine.onCount(progress, downloadTask.id);
        }
    }
}
