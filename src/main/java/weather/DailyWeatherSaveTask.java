/*
 * Posted to the main looper by DailyWeatherCallback, it saves the parsed daily forecast as Gson
 * JSON with a save time in the "weather_config" preferences. It then shows the forecast in the
 * activity and ends the refresh indicator and loading mask. A null response or null data calls
 * onLoadFailed and touches neither the preferences nor the views.
 */
package weather;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welvelix.common.weathercore.data.model.DailyWeatherInfo;
import com.welvelix.common.weathercore.data.model.DailyWeatherResponseInfo;
import com.welvelix.common.weatherui.feature.daily.WeatherDailyForecastActivity;

import weather.WeatherException;

public final class DailyWeatherSaveTask implements Runnable {

    /**
     * Used only to reach the WeatherApiClient and its Gson instance.
     */
    public final DailyWeatherCallback callback;
    public final DailyWeatherResponseInfo response;
    /**
     * Supplies the Context for preferences and the views updated after saving.
     */
    public final WeatherDailyForecastActivity activity;

    public final WeatherDailyForecastActivity.DailyWeatherLoadListener listener;

    public DailyWeatherSaveTask(DailyWeatherCallback callback, DailyWeatherResponseInfo response, WeatherDailyForecastActivity activity, WeatherDailyForecastActivity.DailyWeatherLoadListener listener) {
        this.callback = callback;
        this.response = response;
        this.activity = activity;

        this.listener = listener;
    }

    @Override
    public void run() {
        WeatherApiClient client = callback.client;

        if (response == null || response.getData() == null) {
            WeatherApiClient.LOG.debug("parse daily weather info failed");
            new WeatherException("parse daily weather info failed");
            listener.onLoadFailed();
            return;
        }

        // save result
        DailyWeatherInfo dailyWeatherInfo = response.getData();
        String json = client.json.gson.toJson(dailyWeatherInfo);
        // A null JSON result is stored as an empty string, so the daily key is still replaced.
        if (json == null) {
            json = "";
        }

        SharedPreferences sharedPreferences = activity.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
        if (editor != null) {
            editor.putString("daily_weather_info", json);
            editor.apply();
        }

        // Save time in epoch milliseconds, written in a second edit after the JSON;
        // CombinedWeatherSaveTask writes the same two keys.
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences timePreferences = activity.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor timeEditor = timePreferences == null ? null : timePreferences.edit();
        if (timeEditor != null) {
            timeEditor.putLong("update_daily_weather_time", currentTimeMillis);
            timeEditor.apply();
        }

        // The forecast is shown before the refresh indicator is finished and the mask hidden.
        activity.showDailyWeather(response.getData());
        SmartRefreshLayout refreshLayout = activity.refreshLayout;
        // refreshLayout and the mask view may be null, and each is skipped if so.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        View loadingView = activity.maskView;
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }
}
