package app.download2;

import android.text.TextUtils;

import app.listener.DownloadListener2;
import app.model.DownloadTask;
import task.VideoTaskItem;

/**
 * ProgressRunnable 是一个 Runnable，用于在指定的视频下载任务中通知进度更新。
 */
public final class ProgressRunnable implements Runnable {

    public final DownloadTaskManager.DownloadListener2 listener; // 下载进度回调监听器
    public final VideoTaskItem task;
    /**
     * Parsed from task.referer (the download task id) by the caller and used as the key into tasks.
     */
    public final Long taskId;
    public final int progress;

    public ProgressRunnable(DownloadTaskManager.DownloadListener2 listener, VideoTaskItem task, Long taskId, int progress) {
        this.listener = listener;
        this.task = task;
        this.taskId = taskId;
        this.progress = progress;
    }

    /**
     * Runs on the manager's executor. If the task was removed from tasks before this runs, no
     * progress is reported.
     */
    @Override
    public final void run() {
        // 获取下载管理器
        final DownloadTaskManager downloadManager = listener.taskManager;
        // 检查监听器是否存在且任务 ID 不为空
        if (downloadManager.listener == null || TextUtils.isEmpty(task.referer)) {
            return;
        }
        // 获取对应下载ID的下载任务
        final DownloadTask existingTask = downloadManager.tasks.get(taskId);
        if (existingTask != null) {
            // 通知监听器进度
            downloadManager.listener.onPostProcessing(progress, existingTask.id);
        }
    }
}
