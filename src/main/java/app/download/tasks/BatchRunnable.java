package app.download.tasks;

import app.lifecycle2.MainThreadHandler;


import com.downloader.db.model.DownloadTaskData;

import java.util.HashSet;

public final class BatchRunnable implements Runnable {

    public final DownloadManager2 owner;
    public final long[] taskIds;
    public final DownloadManager2.Callback callback;

    public BatchRunnable(DownloadManager2 owner, final long[] taskIds, final DownloadManager2.Callback callback) {
        super();
        this.owner = owner;
        this.taskIds = taskIds;
        this.callback = callback;
    }

    /**
     * Every id is removed, even when get returns null. The set keeps each collected value
     * once. The callback is posted to the main thread only after all removals.
     */
    @Override
    public void run() {
        HashSet<Long> vids = new HashSet<>(); // use set to avoid duplicated v ids
        for (long taskId : this.taskIds) {
            DownloadManager2 manager = this.owner;
            final DownloadTaskData task = manager.taskDao.get(taskId);
            if (task != null && task.albumId > 0) {
                vids.add(task.albumId);
            }
            manager.removeTask(taskId);
        }
        if (vids.size() > 0) {
            for (final Long vid : vids) {
            }
        }

        if (this.callback != null) {
            MainThreadHandler.post(new com.adjust.sdk.a_2(this.callback, 1));
        }
    }
}
