package com.ironsource;

import com.belrovio.networkspeed.ui.presenter.NetworkSpeedTestPresenter;

import timer.WatchdogTimer;

/**
 * Holder of the program's own code, built as {@code new M_2(target, n)}: run() switches on n.
 * Case 19: posted by NetworkSpeedTestPresenter.restartSpeedTest as the download starts: the
 * download phase's timer starts (it shows the progress and hands on to the upload phase).
 * Cases 7 and 24 (app.dispatch2.TaggedCallback's download manager, weather2.DailyWeatherCallback's
 * forecast callback) are not written yet.
 */
public final class M_2 implements Runnable {
    public final Object target;
    public final int kind;

    public M_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 19: {
                NetworkSpeedTestPresenter presenter = (NetworkSpeedTestPresenter) target;
                presenter.watchdogTimer = new WatchdogTimer(presenter);
                presenter.watchdogTimer.start();
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
