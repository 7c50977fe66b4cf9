package com.applovin.impl;

import com.welvelix.common.weatherui.feature.main.WeatherMainActivity;

import weather.WeatherException;

/**
 * Holder of the program's own code, built as {@code new WeatherResponseFailureNotifier(target, n)}: run() switches on n.
 * Case 3: weather.CombinedWeatherCallback: the combined weather call came back with an unsuccessful
 * HTTP status, so the load listener hears that loading failed.
 */
public final class WeatherResponseFailureNotifier implements Runnable {
    public final Object target;
    public final int kind;

    public WeatherResponseFailureNotifier(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                new WeatherException("response failure");
                ((WeatherMainActivity.WeatherLoadListener) target).onLoadFailed();
                return;
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
