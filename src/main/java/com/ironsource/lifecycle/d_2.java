package com.ironsource.lifecycle;

import com.belrovio.networkspeed.ui.presenter.NetworkSpeedTestPresenter;

import speedcontract.NetworkSpeedTestView;
import speedtest.DownloadListener;

/**
 * Holder of the program's own code, built as {@code new d_2(target, n)}.
 * Case 2: SpeedTester posts it on the presenter's handler once the download phase has spent its
 * retries: the test stops and the screen shows the download as failed.
 */
public final class d_2 implements Runnable {
    public final Object a;
    public final int b;

    public d_2(Object target, int n) {
        this.a = target;
        this.b = n;
    }

    @Override
    public final void run() {
        // The only kind posted is 2; the target is the tester's DownloadListener.
        NetworkSpeedTestPresenter presenter = ((DownloadListener) a).presenter;
        presenter.cancelTimers();
        NetworkSpeedTestView view = (NetworkSpeedTestView) presenter.view;
        if (view != null) {
            view.onDownloadFailed();
        }
    }
}
