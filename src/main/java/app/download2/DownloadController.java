/*
 * Reports whether a download is active and pauses downloads across two back ends. Ordinary files
 * run through the SingleFileDownloader queue, keyed by task id. Video tasks live in the
 * VideoDownloadManager singleton, keyed by URL. A task's URL is its alternate one when
 * useAlternateUrl is set, matching the key DownloadTaskManager.startTask uses. The controller owns
 * one queue and one task manager, created together in the constructor.
 */
package app.download2;

import video.download.VideoDownloadManager;
import app.download3.SingleFileDownloader;
import app.lifecycle2.Logger2;
import app.listener.DownloadListener2;
import app.model.DownloadTask;
import task.VideoTaskItem;

import java.util.concurrent.ConcurrentHashMap;

public final class DownloadController {

    public static final Logger2 LOG = new Logger2("Downloader");
    public final SingleFileDownloader taskQueue;
    public final DownloadTaskManager taskManager;


    public DownloadController() {
        taskQueue = new SingleFileDownloader();
        taskManager = new DownloadTaskManager();
    }

    public final boolean isDownloading(long id) {
        if (taskQueue.hasTask(id)) {
            return true;
        }
        // 视频任务由 VideoDownloadManager 按 URL 管理
        final DownloadTask task = taskManager.tasks.get(id);
        // A video task only counts as downloading if it was registered in taskManager.tasks, which
        // startTask does.
        if (task == null) {
            return false;
        }
        final String url = task.useAlternateUrl ? task.alternateUrl : task.url;
        return VideoDownloadManager.getInstance().taskMap.containsKey(url);
    }

    public final boolean pauseTask(DownloadTask task) {
        if (task.usesVideoDownloader) {
            final String url = task.useAlternateUrl ? task.alternateUrl : task.url;
            LOG.debug("pause download " + url);
            final VideoDownloadManager manager = VideoDownloadManager.getInstance();
            final ConcurrentHashMap<String, VideoTaskItem> taskMap = manager.taskMap;
            // An unknown URL is ignored, and the method still reports success below.
            if (taskMap.containsKey(url)) {
                manager.pauseTask(taskMap.get(url));
            }
        } else {
            final SingleFileDownloader queue = taskQueue;
            final long id = task.id;
            final Logger2 queueLog = SingleFileDownloader.LOG;
            queueLog.debug("Pause " + id);
            // 先在等待队列中查找，找到则直接移出队列
            DownloadTask queuedTask;
            // Lookup and removal share one hold of the lock, so code synchronising on queue.lock
            // never sees the task found but not yet removed.
            synchronized (queue.lock) {
                queuedTask = SingleFileDownloader.findTask(id, queue.queuedTasks);
                if (queuedTask != null) {
                    queuedTask.paused = true;
                    queue.queuedTasks.remove(queuedTask);
                }
            }
            if (queuedTask != null) {
                queueLog.info("In queue, just pause");
                // The listener is called after the lock has been released.
                final DownloadListener2 callback = queue.listener;
                if (callback != null) {
                    callback.onPaused(queuedTask.id);
                }
            } else {
                // 再在正在下载的任务中查找
                DownloadTask runningTask;
                synchronized (queue.lock) {
                    runningTask = SingleFileDownloader.findTask(id, queue.runningTasks);
                }
                if (runningTask != null) {
                    // A running task is only flagged and announced as pausing; it stays in
                    // runningTasks here.
                    runningTask.paused = true;
                    if (queue.listener != null) {
                        queueLog.info("Downloading, begin pausing");
                        queue.listener.onPausing(runningTask.id);
                    }
                } else {
                    queueLog.debug("Cannot find task:" + id);
                }
            }
        }
        // Video tasks always return true. Queue tasks return true only once hasTask no longer
        // finds the id, for example a task just taken off the waiting queue, while a flagged
        // running task may still give false.
        return task.usesVideoDownloader || !taskQueue.hasTask(task.id);
    }
}
