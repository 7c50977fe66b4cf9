/*
 * Packs several unrelated deferred actions into one Runnable. kind picks the action, target is the
 * object acted on and argument is its input, and run casts both to the types that action needs.
 * Kind 0 reports an ad click, 1 and 2 relay to a video sink provider and a weather load listener,
 * and any other value applies parsed settings.
 */
package com.moloco.sdk.internal.unity_bridge.internal;

import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback;
import com.moloco.sdk.publisher.MolocoAd;
import com.welvelix.common.weatherui.feature.daily.WeatherDailyForecastActivity;

import io.bidmachine.media3.exoplayer.video.CompositingVideoSinkProvider;
import io.bidmachine.media3.exoplayer.video.VideoSink;

import java.io.IOException;

import settings.SettingApplier;
import settings.SettingParser;

import weather.WeatherException;

public final class UnityAdCallbackRunnable implements Runnable {
    // Selects which of the bundled actions run() performs.
    public final int kind;
    /**
     * Its type must match kind, or the cast in run throws ClassCastException.
     */
    public final Object target;
    public final Object argument;

    public UnityAdCallbackRunnable(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((MolocoUnityShowCallback) this.target).onAdClicked(((MolocoAd) this.argument).getAdUnitId());
                return;
            case 1:
                CompositingVideoSinkProvider.f_2.d((CompositingVideoSinkProvider.f_2) this.target, (VideoSink.Listener) this.argument);
                return;
            case 2:
                WeatherDailyForecastActivity.DailyWeatherLoadListener callback = (WeatherDailyForecastActivity.DailyWeatherLoadListener) this.target;
                IOException exception = (IOException) this.argument;
                new WeatherException("error: " + exception.getMessage());
                callback.onLoadFailed();
                return;
            default:
                ((SettingApplier) this.target).apply(SettingParser.parse((String) this.argument));
                return;
        }
    }
}
