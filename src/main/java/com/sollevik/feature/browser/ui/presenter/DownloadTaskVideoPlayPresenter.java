/*
 * Backs a downloaded video's player screen. onViewAttached fetches the DownloadManager2 and builds
 * a PlaybackCallbackHolder around a VideoPlayerCallback for this presenter. The other actions
 * either run a BatchRunnable on the manager's executor or queue a task on TaskExecutor.executor or
 * ioExecutor. setEntryId does work only when the remote setting UseWebUrlAsContentUrlEnabled is
 * true.
 */
package com.sollevik.feature.browser.ui.presenter;

import android.content.Context;

import app.browser.task.DownloadUrlTask;
import app.browser.task.ResetStateTask;
import app.browser.task.VideoPlayLoadTask;
import app.browser.task.VideoPlayerCallback;
import com.sollevik.feature.browser.ui.activity.video.PlaybackCallbackHolder;
import app.lifecycle2.TaskExecutor;
import app.view.FolderView;
import app.view.ItemListener;
import app.download.tasks.BatchRunnable;
import app.download.tasks.DownloadManager2;
import app.download.ui.MultiCallbackAdapter;
import app.mvp2.BasePresenter;
import app.mvp.MvpView;
import app.ui.listener.BackgroundTask;
import app.remoteconfig.AppSettings;
import app.playback.PlaybackArguments;

/**
 * View-facing actions return quietly without a view. selectEntry needs only downloadManager, which
 * onViewAttached sets.
 */
public class DownloadTaskVideoPlayPresenter extends BasePresenter implements ItemListener {
    public DownloadManager2 downloadManager;
    /**
     * Set only in onViewAttached, which creates a new holder on every attach.
     */
    public com.sollevik.feature.browser.ui.activity.video.PlaybackCallbackHolder videoPlayer;

    @Override
    public final void showSettings(PlaybackArguments settingsParams) {
        FolderView folderDialogView = ((FolderView)this.view);
        if (folderDialogView == null) {
            return;
        }
        com.sollevik.feature.browser.ui.activity.video.PlaybackCallbackHolder holder = this.videoPlayer;
        // getClass() throws NullPointerException here if videoPlayer is null, before any task is
        // queued. showSettings must therefore follow onViewAttached.
        holder.getClass();
        // The task gets the holder and the arguments unchanged.
        BackgroundTask settingsTask = new BackgroundTask(0, holder, settingsParams);
        TaskExecutor.executor.execute(settingsTask);
    }

    @Override
    public final void removeEntry(long taskId) {
        // Queues a ResetStateTask with the view's context and the task id.
        FolderView folderDialogView = (FolderView)this.view;
        if (folderDialogView == null) {
            return;
        }

        Context context = folderDialogView.getContext();
        ResetStateTask resetStateTask = new ResetStateTask(context, taskId);
        TaskExecutor.executor.execute(resetStateTask);
    }

    @Override
    public final void renameEntry(long taskId, String name) {
        FolderView folderDialogView = (FolderView) view;
        if (folderDialogView == null) {
            return;
        }
        VideoPlayLoadTask videoPlayLoadTask = new VideoPlayLoadTask(this, folderDialogView, taskId, name);
        TaskExecutor.ioExecutor.execute(videoPlayLoadTask);
    }

    @Override
    public final void onViewAttached(MvpView view) {
        this.downloadManager = DownloadManager2.getInstance(((FolderView) view).getContext());
        // Replacing the holder on each attach means showSettings always uses the callback built
        // for the latest attach.
        videoPlayer = new PlaybackCallbackHolder(new VideoPlayerCallback(this));
    }

    @Override
    public final void selectEntry(long taskId) {
        DownloadManager2 downloadManager = this.downloadManager;
        long[] taskIds = new long[] {taskId};
        MultiCallbackAdapter multiCallbackAdapter = new MultiCallbackAdapter(this, 3);
        downloadManager.executor.execute(new BatchRunnable(downloadManager, taskIds, multiCallbackAdapter));
    }

    @Override
    public final void setEntryId(long id) {
        FolderView folderDialogView = (FolderView) view;
        if (folderDialogView == null) {
            return;
        }

        // An absent key reads as false, so by default nothing is queued.
        if (AppSettings.getInstance().getBoolean("app", "UseWebUrlAsContentUrlEnabled", false)) {
            Context context = folderDialogView.getContext();

            DownloadUrlTask downloadUrlTask = new DownloadUrlTask(context, id);
            TaskExecutor.executor.execute(downloadUrlTask);
        }
    }
}
