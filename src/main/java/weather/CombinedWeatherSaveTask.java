/*
 * Posted to the main looper by CombinedWeatherCallback, it saves the three optional parts of a
 * combined weather response to the "weather_config" preferences, then hands the data to the
 * listener. Real-time and daily info are stored as Gson JSON together with a save time in epoch
 * milliseconds, while background image info is stored without a time. A null response or null data
 * skips all saving and calls onLoadFailed instead.
 */
package weather;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvelix.common.weathercore.data.model.CombinedWeatherInfo;
import com.welvelix.common.weathercore.data.model.CombinedWeatherResponseInfo;
import com.welvelix.common.weathercore.data.model.DailyWeatherInfo;
import com.welvelix.common.weathercore.data.model.RealTimeWeatherInfo;
import com.welvelix.common.weathercore.data.model.WeatherBackgroundImageInfo;
import com.welvelix.common.weatherui.feature.main.WeatherMainActivity;

import weather.WeatherException;

public final class CombinedWeatherSaveTask implements Runnable {

    /**
     * Used only to reach the WeatherApiClient and its Gson instance.
     */
    public final CombinedWeatherCallback callback;
    public final CombinedWeatherResponseInfo response;
    /**
     * Acts as the Context whose SharedPreferences hold the saved parts.
     */
    public final WeatherMainActivity activity;

    public final WeatherMainActivity.WeatherLoadListener listener;

    public CombinedWeatherSaveTask(CombinedWeatherCallback callback, CombinedWeatherResponseInfo response, WeatherMainActivity activity, WeatherMainActivity.WeatherLoadListener listener) {
        this.callback = callback;
        this.response = response;
        this.activity = activity;

        this.listener = listener;
    }

    @Override
    public void run() {
        WeatherApiClient client = callback.client;

        // Checked before any write, so when data is missing nothing is stored and onLoaded is not
        // called.
        if (response == null || response.getData() == null) {
            WeatherApiClient.LOG.debug("parse combined weather info failed");
            new WeatherException("parse combined weather info failed");
            listener.onLoadFailed();
            return;
        }

        CombinedWeatherInfo combinedWeatherInfo = response.getData();

        // save result
        RealTimeWeatherInfo realTimeWeatherInfo = combinedWeatherInfo.getRealTimeWeatherInfo();
        DailyWeatherInfo dailyWeatherInfo = combinedWeatherInfo.getDailyWeatherInfo();
        WeatherBackgroundImageInfo weatherBackgroundImageInfo = combinedWeatherInfo.getWeatherBackgroundImageInfo();

        Context context = activity;
        // Each part is saved only when present, so a response lacking, say, daily info leaves the
        // earlier daily JSON and its time untouched.
        if (realTimeWeatherInfo != null) {
            String json = client.json.gson.toJson(realTimeWeatherInfo);
            // A null JSON result is stored as an empty string, so the key is still overwritten.
            if (json == null) {
                json = "";
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
            // If getSharedPreferences returns null the editor stays null and this write is skipped
            // without error.
            SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
            if (editor != null) {
                editor.putString("real_time_weather_info", json);
                // apply updates the in-memory preferences at once and writes to disk
                // asynchronously.
                editor.apply();
            }

            // The save time is written in a second edit of the same file, after the JSON it dates.
            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences timePreferences = context.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
            SharedPreferences.Editor timeEditor = timePreferences == null ? null : timePreferences.edit();
            if (timeEditor != null) {
                timeEditor.putLong("update_real_time_weather_time", currentTimeMillis);
                timeEditor.apply();
            }
        }

        if (dailyWeatherInfo != null) {
            String json = client.json.gson.toJson(dailyWeatherInfo);
            if (json == null) {
                json = "";
            }
            // Uses the same daily keys as DailyWeatherSaveTask, so whichever request saves last
            // sets both the daily JSON and its time.
            SharedPreferences sharedPreferences = context.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
            if (editor != null) {
                editor.putString("daily_weather_info", json);
                editor.apply();
            }

            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences timePreferences = context.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
            SharedPreferences.Editor timeEditor = timePreferences == null ? null : timePreferences.edit();
            if (timeEditor != null) {
                timeEditor.putLong("update_daily_weather_time", currentTimeMillis);
                timeEditor.apply();
            }
        }

        // Unlike the other two parts, background image info gets no save time.
        if (weatherBackgroundImageInfo != null) {
            String json = client.json.gson.toJson(weatherBackgroundImageInfo);
            if (json == null) {
                json = "";
            }

            SharedPreferences sharedPreferences = context.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
            if (editor != null) {
                editor.putString("weather_background_image_info", json);
                editor.apply();
            }
        }

        // Called only after every present part has been queued for saving.
        listener.onLoaded(response.getData());
    }
}
