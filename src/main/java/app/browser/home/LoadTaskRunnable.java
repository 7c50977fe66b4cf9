/*
 * Loads one download task record by id and hands the result to UI code through MainThreadRunner.
 * Kind 0 expects a DownloadedListFragment owner and a DownloadManager target. Any other kind
 * expects a DownloadedListPresenter owner and a TaskBatchView target, whose context is used to
 * obtain the DownloadManager. In both branches, a missing task posts nothing.
 */
package app.browser.home;

import com.downloader.db.model.DownloadTaskData;
import com.sollevik.feature.browser.ui.presenter.DownloadedListPresenter;

import app.download5.DownloadManager;

import app.download.view.TaskBatchView;

import app.browser.task.DownloadedListUpdateRunnable;

import app.dispatch4.DispatchTask;

import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;

public final class LoadTaskRunnable implements Runnable {

    public final int kind;
    public final Object owner;
    public final Object target;
    public final long taskId;

    public LoadTaskRunnable(Object owner, Object target, long taskId, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        long taskId = this.taskId;
        Object target = this.target;
        Object owner = this.owner;

        switch (kind) {
            case 0: {
                Logger2 log = DownloadedListFragment.LOG;
                final DownloadedListFragment frag = (DownloadedListFragment) owner;
                // The database lookup runs on whichever thread calls run, and only the follow-up
                // work is posted to the main thread.
                DownloadTaskData taskData = ((DownloadManager) target).taskDao.getTask(taskId);
                if (taskData != null) {
                    MainThreadRunner.post(new DispatchTask(8, frag, taskData));
                    return;
                }
                return;
            }
            default: {
                Logger2 log = DownloadedListPresenter.logger;
                final DownloadedListPresenter presenter = (DownloadedListPresenter) owner;

                DownloadManager downloadManager = DownloadManager.getInstance(((TaskBatchView) target).getContext());
                DownloadTaskData taskData = downloadManager.taskDao.getTask(taskId);
                if (taskData == null) {
                    return;
                }

                // Only the string returned by a() is forwarded, together with the task id, to the
                // presenter's update runnable.
                String fileName = taskData.a();

                MainThreadRunner.post(new DownloadedListUpdateRunnable(presenter, taskId, fileName));
                return;
            }
        }
    }
}
