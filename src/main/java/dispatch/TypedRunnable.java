package dispatch;

import app.cast.ui.CastSessionUi;

import com.welvelix.common.weatherui.feature.daily.WeatherDailyForecastActivity;

import one.browser.video.downloader.web.navigation.R;

/**
 * Runs one step picked by kind on the main thread. Kind 2 (weather.DailyWeatherCallback: the daily
 * forecast's envelope code is not a success) tells the load listener that loading failed. Kind 8
 * (app.ads.DeferredTask: the picture search failed) shows the network error on the search screen.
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
            case 8: {
                CastSessionUi ui = (CastSessionUi) target;
                ui.showError(ui.getContext().getString(R.string.msg_network_error));
                return;
            }
            default:
                return;
        }
    }
}
