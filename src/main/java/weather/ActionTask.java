/*
 * Runs one of three deferred jobs on an untyped target chosen by an integer type, so one Runnable
 * class can be posted to a handler for unrelated work. The target's class must match the type, or
 * the cast in run throws ClassCastException.
 */
package weather;

import com.belrovio.networkspeed.ui.activity.NetworkSpeedTestMainActivity;
import com.welvelix.common.ui.mvp.view.PresentableBaseActivity;
import com.welvelix.common.weatherui.feature.daily.WeatherDailyForecastActivity;

import weather.WeatherException;
import app.mvp.PresenterHolder;
import speedcontract.NetworkSpeedTestPresenterContract;
import widget.DelayedStart;

public final class ActionTask implements Runnable {

    public final int type;
    public final Object target;

    public ActionTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        // Type 0 calls onLoadFailed on a daily listener, type 1 cancels the presenter's timers
        // before restarting the speed test, and any other value starts the DelayedStart target.
        switch (type) {
            case 0:
                WeatherDailyForecastActivity.DailyWeatherLoadListener listener = (WeatherDailyForecastActivity.DailyWeatherLoadListener) target;
                new WeatherException("response failure");
                listener.onLoadFailed();
                break;
            case 1:
                PresentableBaseActivity activity = (NetworkSpeedTestMainActivity) target;
                PresenterHolder presenter = activity.presenterHolder;
                ((NetworkSpeedTestPresenterContract) presenter.getPresenter()).cancelTimers();
                ((NetworkSpeedTestPresenterContract) presenter.getPresenter()).restartSpeedTest();
                break;
            default:
                ((DelayedStart) target).target.start();
                break;
        }
    }
}
