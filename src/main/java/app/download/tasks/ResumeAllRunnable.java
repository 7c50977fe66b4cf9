/*
 * Runs a restore sweep over stored download tasks, or forwards to a handler, depending on the mode
 * given at construction. In mode 0 the passes run in sequence on whichever thread runs this, each
 * cursor is closed by try-with-resources, and notification cleanup is posted to the main thread.
 * target must match the mode: a DownloadManager2 for 0 and a TaskActionHandler otherwise, or the
 * cast throws ClassCastException.
 */
package app.download.tasks;

import app.download2.DownloadController;

import app.handler.TaskActionHandler;

import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;

import app.download.DownloadTaskCursor;
import app.download.DownloadTaskDao;

import app.util.SystemUtils;

/**
 * Mode 0 restores tasks from DownloadTaskDao in several passes. Any other mode hands off to
 * TaskActionHandler.onResumeAll.
 */
public final class ResumeAllRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public ResumeAllRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.mode){
            case 0: {
                DownloadManager2 downloadManager2 = (DownloadManager2) this.target;
                Logger2 LOG = DownloadManager2.LOG;
                DownloadController downloadController = downloadManager2.controller;
                DownloadTaskDao taskDatabase = downloadManager2.taskDao;

                // resume tasks in these states unless they are already downloading
                try (DownloadTaskCursor cursor = taskDatabase.queryByStates(new int[]{1, 6, 8})) {
                    while (cursor.moveToNext()) {
                        if (!downloadController.isDownloading(cursor.getId())) {
                            downloadManager2.resumeTask(cursor.getId());
                        }
                    }
                }

                // These rows are only marked not paused, not resumed. flush runs once after the
                // loop, even when no row matched.
                try (DownloadTaskCursor cursor = taskDatabase.queryByStates(new int[]{4, 2, 12, 3})) {
                    while (cursor.moveToNext()) {
                        if (!downloadController.isDownloading(cursor.getId())) {
                            downloadManager2.setPaused(cursor.getId(), false);
                        }
                    }
                    downloadManager2.flush();
                }

                // The last two passes need a network; without one, mode 0 ends after the second
                // pass.
                if (SystemUtils.isNetworkAvailable(downloadManager2.context)) {
                    LOG.info("resumeAllInterruptTasks");
                    // Unlike the earlier passes, this one does not check isDownloading. States 4,
                    // 2, 3 and 12 overlap the second pass, so such rows get setPaused(false)
                    // twice.
                    try (DownloadTaskCursor cursor = taskDatabase.queryByStates(new int[]{11, 4, 2, 3, 12, 5, 6})) {
                        if (cursor.moveToFirst()) {
                            do {
                                final long taskId = cursor.getId();
                                downloadManager2.setPaused(taskId, false);
                                // Each task's notification, with id taskId + 2000, is also
                                // cancelled on the main thread.
                                MainThreadHandler.post(new DelayedNotifyRunnable(downloadManager2, taskId));
                            } while (cursor.moveToNext());
                            // flush runs here only when the cursor had at least one row.
                            downloadManager2.flush();
                        }
                    }

                    LOG.info("resumeAllFailedTasks");
                    try (DownloadTaskCursor cursor = taskDatabase.queryByStates(new int[]{10})) {
                        if (cursor.moveToFirst()) {
                            do {
                                final long taskId = cursor.getId();
                                downloadManager2.setPaused(taskId, false);
                                MainThreadHandler.post(new DelayedNotifyRunnable(downloadManager2, taskId));
                            } while (cursor.moveToNext());
                            downloadManager2.flush();
                        }
                        // Posted whenever the network check passed, even when no task in state 10
                        // was found.
                        MainThreadHandler.post(new NotifyRunnable(downloadManager2));
                    }
                }
                break;
            }
            default:
                ((TaskActionHandler) target).onResumeAll();
                break;
        }
    }
}
