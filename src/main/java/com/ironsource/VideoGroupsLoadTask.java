package com.ironsource;

import com.sollevik.feature.browser.ui.presenter.ImageAndVideoDownloadSelectPresenter;

import app.download.tasks.DownloadController;
import app.download3.DownloadTask;
import app.download3.TaskCollection;
import app.download3.TaskHolder;
import app.lifecycle2.MainThreadHandler;
import app.view.RecordView;

import java.util.ArrayList;
import java.util.Map;

/**
 * Holder of the program's own code, built as {@code new VideoGroupsLoadTask(n, target, argument)} and run on the
 * worker executor: it switches on n.
 * Case 2: ImageAndVideoDownloadSelectPresenter.showHeading (loadVideoData), the videos detected on
 * the page with this url, one group each, are shown by the view on the main thread, unless the
 * presenter has no view any more.
 */
public final class VideoGroupsLoadTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public VideoGroupsLoadTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2: {
                ImageAndVideoDownloadSelectPresenter presenter = (ImageAndVideoDownloadSelectPresenter) this.target;
                DownloadController videoManager = presenter.videoManager;
                final ArrayList<TaskCollection> groups = new ArrayList<>();
                synchronized (videoManager.videosByReferrer) {
                    Map<String, DownloadTask> videos = videoManager.videosByReferrer.get((String) this.argument);
                    if (videos != null) {
                        for (DownloadTask task : videos.values()) {
                            TaskHolder holder = new TaskHolder();
                            holder.task = task;
                            TaskCollection group = new TaskCollection();
                            group.holders.add(holder);
                            groups.add(group);
                        }
                    }
                }
                MainThreadHandler.post(() -> {
                    RecordView view = (RecordView) presenter.view;
                    if (view != null) {
                        view.showAll(groups);
                    }
                });
                return;
            }
            default:
                return;
        }
    }
}
