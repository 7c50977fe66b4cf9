package dispatch;

import com.welvelix.common.weatherui.feature.daily.WeatherDailyForecastActivity;

/**
 * Runs one step picked by kind on the main thread. Kind 2 (weather.DailyWeatherCallback: the daily
 * forecast's envelope code is not a success) tells the load listener that loading failed.
 */
public final class TypedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public TypedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                ((WeatherDailyForecastActivity.DailyWeatherLoadListener) target).onLoadFailed();
                return;
            default:
                return;
        }
    }
}
