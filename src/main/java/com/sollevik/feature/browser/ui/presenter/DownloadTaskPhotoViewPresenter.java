/*
 * Presents a downloaded photo view by turning view actions into background work. selectItem runs a
 * BatchRunnable on the download manager's own executor with a LanguageChangeListener. The time,
 * remove and rename actions each queue a task on TaskExecutor.ioExecutor. The download manager
 * comes from onViewAttached, and every action except selectItem returns without work when no view
 * is attached.
 */
package com.sollevik.feature.browser.ui.presenter;

import app.browser.task.DownloadTaskLoader;
import app.browser.task.DownloadTaskRetryTask;
import app.browser.task.LanguageChangeListener;
import browsertask.RemoveItemTask;
import app.browser.task.ShareTaskFileTask;
import app.lifecycle2.TaskExecutor;
import app.view.DownloadView2;
import app.view.VaultManager;
import app.download.tasks.BatchRunnable;
import app.download.tasks.DownloadManager2;
import app.mvp2.BasePresenter;
import app.mvp.MvpView;

import org.greenrobot.eventbus.EventBus;

public class DownloadTaskPhotoViewPresenter extends BasePresenter implements VaultManager {
    public DownloadManager2 downloadManager;

    /**
     * downloadManager is set only here, so selectItem must not be called before onViewAttached.
     */
    @Override
    public final void onViewAttached(MvpView view) {
        this.downloadManager = DownloadManager2.getInstance(((DownloadView2)view).getContext());
    }

    @Override
    public final void selectItem(long id) {
        DownloadManager2 downloadManager = this.downloadManager;
        long[] ids = new long[]{id};
        final LanguageChangeListener languageChangeListener = new LanguageChangeListener(this);
        downloadManager.executor.execute(new BatchRunnable(downloadManager, ids, languageChangeListener));
    }

    @Override
    public final void setStartTime(long time) {
        final DownloadView2 downloadView2 = (DownloadView2) this.view;
        if (downloadView2 == null) {
            return;
        }

        final ShareTaskFileTask shareTaskFileTask = new ShareTaskFileTask(this, time, downloadView2);
        TaskExecutor.ioExecutor.execute(shareTaskFileTask);
    }

    @Override
    public final void setEndTime(long value) {
        if (this.view == null) {
            return;
        }

        DownloadTaskLoader downloadTaskLoader = new DownloadTaskLoader(this, value);
        TaskExecutor.ioExecutor.execute(downloadTaskLoader);
    }

    @Override
    public final void removeItem(long taskId) {
        DownloadView2 downloadView2 = (DownloadView2) this.view;
        if (downloadView2 == null) {
            return;
        }

        RemoveItemTask removeItemTask = new RemoveItemTask(downloadView2, taskId, 0);
        TaskExecutor.ioExecutor.execute(removeItemTask);
    }

    @Override
    public final void onDestroy() {
        // The check keeps unregister from being called on a presenter that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            return;
        }

    }

    @Override
    public final void renameItem(long id, String name) {
        DownloadView2 downloadView2 = (DownloadView2) this.view;
        if (downloadView2 == null) {
            return;
        }

        DownloadTaskRetryTask downloadTaskRetryTask = new DownloadTaskRetryTask(this, downloadView2, id, name);
        TaskExecutor.ioExecutor.execute(downloadTaskRetryTask);
    }

}
