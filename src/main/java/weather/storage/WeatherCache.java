/*
 * Reads cached weather data back from the private weather_config preferences, where each kind of
 * data is stored as a JSON string under its own key and turned into a model object by JsonParser.
 * A missing or empty string yields null without a parse attempt. One shared instance is available
 * through InstanceHolder.
 */
package weather.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.weather.JsonParser;

import com.welvelix.common.weathercore.data.model.DailyWeatherInfo;
import com.welvelix.common.weathercore.data.model.RealTimeWeatherInfo;
import com.welvelix.common.weathercore.data.model.WeatherBackgroundImageInfo;
import com.welvelix.common.weatherui.feature.main.WeatherMainActivity;

public final class WeatherCache {
    @NonNull
    public final JsonParser jsonParser = new JsonParser();

    public WeatherCache() {
        new Handler(Looper.getMainLooper());
    }

    @Nullable
    public final DailyWeatherInfo getDailyWeatherInfo(@NonNull Context context) {
        // A null preferences object is handled like a missing key, and in both cases the method
        // returns null.
        SharedPreferences sharedPreferences = context.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
        String string = sharedPreferences == null ? null : sharedPreferences.getString("daily_weather_info", null);
        if (string == null || string.isEmpty()) {
            return null;
        }
        return this.jsonParser.fromJson(DailyWeatherInfo.class, string);
    }

    @Nullable
    public final RealTimeWeatherInfo getRealTimeWeatherInfo(@NonNull Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
        String string = sharedPreferences == null ? null : sharedPreferences.getString("real_time_weather_info", null);
        if (string == null || string.isEmpty()) {
            return null;
        }
        return this.jsonParser.fromJson(RealTimeWeatherInfo.class, string);
    }

    @Nullable
    public final WeatherBackgroundImageInfo getWeatherBackgroundImageInfo(@NonNull WeatherMainActivity weatherMainActivity) {
        SharedPreferences sharedPreferences = weatherMainActivity.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
        String string = sharedPreferences == null ? null : sharedPreferences.getString("weather_background_image_info", null);
        if (string == null || string.isEmpty()) {
            return null;
        }
        return this.jsonParser.fromJson(WeatherBackgroundImageInfo.class, string);
    }

    public static final class InstanceHolder {
        /**
         * Created once, when InstanceHolder is first accessed, through the JVM's class
         * initialisation rather than when WeatherCache itself is loaded.
         */
        @NonNull
        public static final WeatherCache INSTANCE = new WeatherCache();
    }
}
