package com.facebook.internal;

import com.welvelix.common.weatherui.feature.main.WeatherMainActivity;

/**
 * Holder of the program's own code, built as {@code new WeatherEmptyBodyNotifier(target, n)}: run() switches on n.
 * Case 1: weather.CombinedWeatherCallback: the combined weather response has no body, so the load
 * listener hears that loading failed.
 */
public final class WeatherEmptyBodyNotifier implements Runnable {
    public final Object target;
    public final int kind;

    public WeatherEmptyBodyNotifier(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                ((WeatherMainActivity.WeatherLoadListener) target).onLoadFailed();
                return;
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
