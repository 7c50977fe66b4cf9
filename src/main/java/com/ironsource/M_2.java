package com.ironsource;

import com.belrovio.networkspeed.ui.presenter.NetworkSpeedTestPresenter;
import com.welvelix.common.weatherui.feature.daily.WeatherDailyForecastActivity;

import app.download.tasks.DownloadManager2;
import app.download.tasks.ResumeAllRunnable;
import weather.WeatherException;

import timer.WatchdogTimer;

/**
 * Holder of the program's own code, built as {@code new M_2(target, n)}: run() switches on n.
 * Case 7: run on the download manager's executor by app.dispatch2.TaggedCallback after the
 * Wi-Fi-only setting is saved: the waiting and paused tasks are resumed, as ResumeAllRunnable
 * case 0 does.
 * Case 19: posted by NetworkSpeedTestPresenter.restartSpeedTest as the download starts: the
 * download phase's timer starts (it shows the progress and hands on to the upload phase).
 * Case 24: posted by weather2.DailyWeatherCallback on a failed daily forecast response: the
 * forecast listener is told that loading failed.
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
            case 7:
                new ResumeAllRunnable((DownloadManager2) target, 0).run();
                return;
            case 19: {
                NetworkSpeedTestPresenter presenter = (NetworkSpeedTestPresenter) target;
                presenter.watchdogTimer = new WatchdogTimer(presenter);
                presenter.watchdogTimer.start();
                return;
            }
            case 24:
                new WeatherException("response failure");
                ((WeatherDailyForecastActivity.DailyWeatherLoadListener) target).onLoadFailed();
                return;
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
