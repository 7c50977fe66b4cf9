package runner;

import com.welvelix.common.weatherui.feature.daily.WeatherDailyForecastActivity;

/**
 * Runs one step picked by kind on the main thread. Kind 1 (weather.DailyWeatherCallback: the daily
 * forecast's response has no body) tells the load listener that loading failed.
 */
public final class ListenerRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ListenerRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                ((WeatherDailyForecastActivity.DailyWeatherLoadListener) target).onLoadFailed();
                return;
            default:
                return;
        }
    }
}
