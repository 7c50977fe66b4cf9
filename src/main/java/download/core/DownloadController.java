/*
 * Answers whether a download task is still active and pauses it, checking two places a task can
 * be: the DownloadQueue's waiting and running lists, and the response map of the CallbackHolder
 * singleton, keyed by the task's effective URL (altUrl when useAltUrl is set, else url). The
 * task's pauseRequested flag picks which of the two pauseTask acts on. The controller owns one
 * queue and one DownloadTaskManager, and building that manager registers its listener with the
 * CallbackHolder.
 */
package download.core;

import engine.CallbackHolder;

import app.listener.DownloadListener2;

import app.lifecycle2.Logger2;

import model.DownloadTask;

import queue.DownloadQueue;

import response.CallbackResponse;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 下载任务控制器
 */
public final class DownloadController {
    public static final Logger2 LOG = new Logger2("Downloader");
    public final DownloadQueue taskQueue;
    public final DownloadTaskManager taskManager;

    /**
     * 判断是否正在下载中
     *
     * @param taskId taskId
     * @return true：正在下载。false：没在下载
     */
    public final boolean isTaskActive(long taskId) {
        // 先判断任务是否在下载队列中
        if (taskQueue.hasTask(taskId)) {
            return true;
        }
        // 再判断任务是否在callback处理中
        DownloadTask downloadTask = taskManager.tasks.get(taskId);
        if (downloadTask == null) {
            return false;
        }
        // The same URL choice is made in pauseTask and in DownloadTaskManager.addTask, so all
        // three agree on which URL identifies the task.
        String useDownloadUrl = downloadTask.useAltUrl ? downloadTask.altUrl : downloadTask.url;
        ConcurrentHashMap responseMap = CallbackHolder.getInstance().responses;
        return responseMap.containsKey(useDownloadUrl);
    }

    public DownloadController() {
        taskQueue = new DownloadQueue();
        taskManager = new DownloadTaskManager();
    }

    public final boolean pauseTask(DownloadTask downloadTask) {
        if (downloadTask.pauseRequested) {
            String useDownloadUrl = downloadTask.useAltUrl ? downloadTask.altUrl : downloadTask.url;
            LOG.debug("pause download ".concat(String.valueOf(useDownloadUrl)));
            // 暂停callbacktask
            CallbackHolder callbackHolder = CallbackHolder.getInstance();
            ConcurrentHashMap responseMap = callbackHolder.responses;
            // A URL with no response in the map is skipped without logging.
            if (responseMap.containsKey(useDownloadUrl)) {
                callbackHolder.pauseDownload((CallbackResponse) responseMap.get(useDownloadUrl));
            }
        } else { // 暂停下载队列中的任务
            DownloadQueue queue = taskQueue;
            long taskId = downloadTask.id;
            Logger2 queueLog = DownloadQueue.LOG;
            queueLog.debug("Pause " + taskId);
            DownloadTask waitingTask;
            // Lookup and removal happen under one hold of queue.lock, and onTaskPaused is called
            // only after the lock is released.
            synchronized (queue.lock) {
                waitingTask = DownloadQueue.findTask(taskId, queue.waitingTasks);
                if (waitingTask != null) {
                    waitingTask.paused = true;
                    queue.waitingTasks.remove(waitingTask);
                }
            }
            if (waitingTask != null) {
                queueLog.debug("In queue, just pause");
                DownloadListener2 queueListener = queue.listener;
                if (queueListener != null) {
                    queueListener.onTaskPaused(waitingTask.id);
                }
            } else {
                DownloadTask runningTask;
                synchronized (queue.lock) {
                    runningTask = DownloadQueue.findTask(taskId, queue.runningTasks);
                }
                // A running task is only flagged here and stays in runningTasks; the actual stop
                // is asked for through listener.requestPause, which is skipped when no listener is
                // set.
                if (runningTask != null) {
                    runningTask.paused = true;
                    if (queue.listener != null) {
                        queueLog.debug("Downloading, begin pausing");
                        queue.listener.requestPause(runningTask.id);
                    }
                } else {
                    queueLog.debug("Cannot find task:" + taskId);
                }
            }
        }

        // Engine-path pauses always report true; queue-path pauses report true only when
        // taskQueue.hasTask no longer finds the id.
        return downloadTask.pauseRequested || !taskQueue.hasTask(downloadTask.id);
    }
}
