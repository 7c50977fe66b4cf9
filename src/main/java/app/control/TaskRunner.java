/*
 * Runs one of two jobs picked by kind. Kind 0 hands a completer to a camera control updater. Any
 * other kind gathers download and acceleration state and posts it to the main thread for the
 * downloading list presenter.
 */
package app.control;

import app.feature.accelerate.AccelerateManager;

import com.sollevik.feature.browser.ui.presenter.DownloadingListPresenter;

import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;

import app.download.tasks.DownloadManager2;

import app.browser.task.DownloadingStateUpdater;

import app.view.DownloadingView;
import app.dispatch.CameraControlUpdater;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    @Override
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            // Used by CallbackHolder.attachCompleter, so the replacement runs on the control's
            // executor.
            case 0:
                ((CameraControlUpdater) target).replaceCompleter((CallbackToFutureAdapter.Completer) argument);
                return;
            default:
                DownloadingListPresenter presenter = (DownloadingListPresenter) target;
                DownloadingView downloadingView = (DownloadingView) argument;
                Logger2 logger = DownloadingListPresenter.LOG;
                // The three values are read on the calling thread, then posted together so the
                // main-thread update sees one snapshot. For example, two active downloads give
                // hasDownloading true.
                long remainingSeconds = AccelerateManager.getInstance().remainingSeconds;
                boolean hasDownloading = DownloadManager2.getInstance(downloadingView.getContext()).getDownloadingCount() > 0;
                boolean accelerating = AccelerateManager.getInstance().accelerateState.isActive();
                MainThreadHandler.post(new DownloadingStateUpdater(presenter, hasDownloading, accelerating, remainingSeconds));
                return;
        }
    }

    public TaskRunner(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
