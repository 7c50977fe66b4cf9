package com.ironsource.lifecycle;

import com.belrovio.networkspeed.ui.presenter.NetworkSpeedTestPresenter;

import speedcontract.NetworkSpeedTestView;
import speedtest.DownloadListener;

/**
 * Holder of the program's own code, built as {@code new UploadFailedRunnable(target, n)}.
 * Case 2: SpeedTester posts it on the presenter's handler once the upload phase has spent its
 * retries: the test stops and the screen shows the upload as failed.
 */
public final class UploadFailedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public UploadFailedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The only kind posted is 2; the target is the tester's DownloadListener.
        NetworkSpeedTestPresenter presenter = ((DownloadListener) target).presenter;
        presenter.cancelTimers();
        NetworkSpeedTestView view = (NetworkSpeedTestView) presenter.view;
        if (view != null) {
            view.onUploadFailed();
        }
    }
}
