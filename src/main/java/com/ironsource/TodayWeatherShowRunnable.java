package com.ironsource;

import com.sollevik.feature.browser.ui.presenter.ResponseErrorHandler;
import com.welvelix.common.weathercore.data.model.TodayWeatherInfo;

import app.view.BrowserView;

/**
 * Holder of the program's own code, built as {@code new TodayWeatherShowRunnable(n, target, value)} and posted to the
 * main thread: it switches on n.
 * Case 1 (weather.TodayWeatherSaveTask): today's weather has been saved; it is shown on the
 * browser tab, whose presenter the ResponseErrorHandler holds. A detached view shows nothing.
 */
public final class TodayWeatherShowRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public TodayWeatherShowRunnable(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                BrowserView view = (BrowserView) ((ResponseErrorHandler) this.target).presenter.view;
                if (view != null) {
                    view.showWeather((TodayWeatherInfo) this.value);
                }
                return;
            }
        }
    }
}
