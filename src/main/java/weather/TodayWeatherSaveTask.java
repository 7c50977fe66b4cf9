/*
 * Posted to the main looper by TodayWeatherCallback, it stores today's weather data as Gson JSON
 * with a save time in the "weather_config" preferences. It then posts a TodayWeatherShowRunnable
 * with code 1, the listener and the data through MainThreadHandler. A null response or null data
 * is reported at once through onResponseError, and nothing is saved.
 */
package weather;

import android.content.Context;
import android.content.SharedPreferences;

import com.ironsource.TodayWeatherShowRunnable;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;
import com.sollevik.feature.browser.ui.presenter.ResponseErrorHandler;
import com.welvelix.common.weathercore.data.model.TodayWeatherResponseInfo;

import app.lifecycle2.MainThreadHandler;
import weather.WeatherException;

public final class TodayWeatherSaveTask implements Runnable {

    public final TodayWeatherCallback callback;
    public final TodayWeatherResponseInfo response;
    public final Context context;

    public final ResponseErrorHandler listener;

    public TodayWeatherSaveTask(TodayWeatherCallback callback, TodayWeatherResponseInfo response, Context context, ResponseErrorHandler listener) {
        this.callback = callback;
        this.response = response;
        this.context = context;

        this.listener = listener;
    }

    @Override
    public void run() {
        // Checked before any write, so missing data leaves the stored today entry and its time
        // unchanged.
        if (response == null || response.getData() == null) {
            WeatherApiClient.LOG.debug("parse today weather info failed");
            listener.onResponseError(new WeatherException("parse today weather info failed"));
            return;
        }

        // save result
        String todayWeatherJson = callback.client.json.gson.toJson(response.getData());
        // A null JSON result is stored as an empty string, so the key is still overwritten.
        if (todayWeatherJson == null) {
            todayWeatherJson = "";
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
        if (editor != null) {
            editor.putString("today_weather_info", todayWeatherJson);
            editor.apply();
        }

        // Save time in epoch milliseconds, written in a second edit after the JSON.
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences timePreferences = context.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor timeEditor = timePreferences == null ? null : timePreferences.edit();
        if (timeEditor != null) {
            timeEditor.putLong("update_today_weather_time", currentTimeMillis);
            timeEditor.apply();
        }

        // The data is delivered through a posted runnable rather than by calling the listener
        // directly.
        MainThreadHandler.post(new TodayWeatherShowRunnable(1, listener, response.getData()));
    }
}
