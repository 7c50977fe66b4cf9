/*
 * Connects an image and video download selection view to DownloadController and
 * ImagePreDownloadController. EventBus registration lasts from onCreate to onDestroy, but the two
 * managers are set only in onViewAttached. Until then, the methods that check a manager return
 * early. Each user action is queued as a task on one of TaskExecutor's executors: background for
 * image checks and submits, worker for video groups, and download for starting downloads.
 * Not-downloaded count events from the image controller switch the view between hiding its footer
 * and hiding its spinner.
 */
package com.sollevik.feature.browser.ui.presenter;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import app.browser.task.DownloadAnalyticsTask;
import app.browser.task.ImageDownloadSubmitTask;
import app.browser.task.ImageSizeCheckTask;
import app.download.tasks.DownloadController;
import app.download.tasks.ImagePreDownloadController;
import app.download3.DownloadTask;
import app.download3.TaskKey;
import app.lifecycle2.Logger2;
import app.lifecycle2.TaskExecutor;
import app.mvp2.BasePresenter;
import app.mvp.MvpView;
import app.view.ImageVideoActions;
import app.view.ImageVideoView;

import com.ironsource.VideoGroupsLoadTask;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImageAndVideoDownloadSelectPresenter extends BasePresenter implements ImageVideoActions {

    public static final Logger2 LOG = Logger2.getLogger(ImageAndVideoDownloadSelectPresenter.class);
    /**
     * This set can be changed from several threads. showToggle empties it when showLoader is true.
     */
    public final CopyOnWriteArraySet<String> selectedKeys = new CopyOnWriteArraySet<>();
    public DownloadController videoManager;
    /**
     * Null until onViewAttached, so showToggle and showTriple do nothing before then.
     */
    public ImagePreDownloadController imageManager;

    /**
     * Subscribing to the event {@link ImagePreDownloadController.NotDownloadedCountEvent}
     *
     * The subscriber method is only called on the UI thread.
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotDownloadedCountUpdate(ImagePreDownloadController.NotDownloadedCountEvent countEvent) {
        LOG.log("onNotDownloadedCountUpdate, notDownloadedCount: " + countEvent.count);
        ImageVideoView view = (ImageVideoView) this.view;
        if (view == null) {
            return;
        }
        // Only the event's url is used to look up the hint; the logged count does not change the
        // result.
        updateNotDownloadedHint(countEvent.url);
    }

    /**
     * Subscribing to the event {@link ImagePreDownloadController.ImageDetectFinishEvent}
     *
     * The subscriber method is only called on the UI thread.
     *
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImageDetectFinish(ImagePreDownloadController.ImageDetectFinishEvent event) {
        LOG.log("onImageDetectFinish");
        ImageVideoView view = (ImageVideoView) this.view;
        if (view == null) {
            return;
        }
        view.hideSpinnerView();
    }

    public void updateNotDownloadedHint(String url) {
        TaskKey task;
        ImageVideoView view = (ImageVideoView) this.view;
        if (view == null) {
            return;
        }
        if (url == null) {
            task = null;
        } else {
            // A null url or a url with no entry in notDownloadedCounts leaves the view unchanged.
            task = imageManager.notDownloadedCounts.get(url);
        }
        if (task == null) {
            return;
        }
        // Example: an endIndex of 3 hides the footer, while 0 or below hides the spinner.
        if (task.endIndex > 0) {
            view.hideFooter();
        } else {
            view.hideSpinnerView();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration happens before any view is attached, so each handler checks the view
        // itself.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewAttached(MvpView mvpView) {
        ImageVideoView view = (ImageVideoView) mvpView;

        videoManager = DownloadController.getInstance();
        imageManager = ImagePreDownloadController.getInstance(view.getContext());
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showSparse(SparseArray urltoResponse,
                           ArrayList previewUrls,
                           final int downloadNow) {
        if (view == null) {
            return;
        }
        final ImageVideoView view = (ImageVideoView) this.view;
        // The view is captured at call time and handed to the task along with the responses and
        // preview urls.
        TaskExecutor.backgroundExecutor.execute(new ImageDownloadSubmitTask(this, urltoResponse, downloadNow, previewUrls, view));
    }

    @Override
    public void showToggle(int downloadNow, String key, boolean showLoader) {
        LOG.log("loadImageData");
        if (view == null || imageManager == null) {
            return;
        }

        if (key != null) {
            // taskCache maps a key to its url-to-DownloadTask map. Only the url keys are used
            // here.
            ConcurrentHashMap<String, DownloadTask> pathWithIntLinks = imageManager.taskCache.get(key);
            if (pathWithIntLinks == null || imageManager == null) {
                return;
            }
            if (showLoader) {
                // With showLoader true, the selection is emptied before the size checks are queued
                // again.
                selectedKeys.clear();
            }
            for (final String pathName : pathWithIntLinks.keySet()) {
                if (pathName == null) {
                    return;
                }
                // Each url in the map gets its own ImageSizeCheckTask on the background executor.
                showTriple(downloadNow, key, pathName);
            }
        }
        // This runs after the loop even when key is null; the hint update then returns at its
        // null-url check.
        updateNotDownloadedHint(key);
    }

    @Override
    public void showTriple(final int downloadNow,
                           final String key,
                           final String url) {

        if (view == null || imageManager == null) {
            return;
        }
        TaskExecutor.backgroundExecutor.execute(new ImageSizeCheckTask(this, key, url, downloadNow));
    }

    @Override
    public void showHeading(String downloadLink) {
        LOG.log("loadVideoData");
        if (videoManager == null) {
            return;
        }
        // Only videoManager is checked, not the view, so this works once onViewAttached has set
        // the controller.
        TaskExecutor.workerExecutor.execute(new VideoGroupsLoadTask(2, this, downloadLink));
    }


    @Override
    public void showFull(ArrayList links, SparseArray videoList, final boolean startInstantly, String referer, String userAgent) {
        Object v = this.view;
        if (v == null || ((ImageVideoView) v).getContext() == null) {
            return;
        }
        // Download starts need a view with a context, and are queued on the separate download
        // executor.
        TaskExecutor.downloadExecutor.execute(new DownloadAnalyticsTask(startInstantly, links, videoList, referer, userAgent));
    }
}
