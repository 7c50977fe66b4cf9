/*
 * Reads cached daily, real-time and background-image weather data from the private weather_config
 * preferences. Each getter looks up its own JSON string under a fixed key, returns null when the
 * string is absent or empty, and otherwise parses it into the model class with the shared
 * JsonParser.
 */
package app.weather3;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvelix.common.weathercore.data.model.DailyWeatherInfo;
import com.welvelix.common.weathercore.data.model.RealTimeWeatherInfo;
import com.welvelix.common.weathercore.data.model.WeatherBackgroundImageInfo;

import app.weather.JsonParser;

/**
 * @description 缓存天气数据
 */
public final class WeatherCache {
    private static final String SP_NAME_WEATHER_CONFIG = "weather_config";
    private static final String KEY_DAILY_WEATHER_INFO = "daily_weather_info";

    private static final String KEY_REAL_TIME_WEATHER_INFO = "real_time_weather_info";
    private static final String KEY_WEATHER_BG_IMAGE_INFO = "weather_background_image_info";

    /**
     * Holder.instance is created on first use of Holder. The public constructor still lets other
     * code build separate instances.
     */
    public static final class Holder {
        @NonNull
        public static final WeatherCache instance = new WeatherCache();
    }

    public WeatherCache() {
        new Handler(Looper.getMainLooper());
    }

    @Nullable
    public DailyWeatherInfo getDailyWeatherInfo(@NonNull Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME_WEATHER_CONFIG, Context.MODE_PRIVATE);
        String jsonString = sp == null ? null : sp.getString(KEY_DAILY_WEATHER_INFO, null);
        // An empty stored string is treated the same as no entry, so it never reaches the parser.
        if (jsonString == null || jsonString.isEmpty()) {
            return null;
        }

        return gson.fromJson(DailyWeatherInfo.class, jsonString);
    }

    @Nullable
    public RealTimeWeatherInfo getRealTimeWeatherInfo(@NonNull Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME_WEATHER_CONFIG, Context.MODE_PRIVATE);
        String jsonString = sp == null ? null : sp.getString(KEY_REAL_TIME_WEATHER_INFO, null);
        if (jsonString == null || jsonString.isEmpty()) {
            return null;
        }

        return gson.fromJson(RealTimeWeatherInfo.class, jsonString);
    }

    @Nullable
    public WeatherBackgroundImageInfo getBackgroundImageInfo(@NonNull Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME_WEATHER_CONFIG, Context.MODE_PRIVATE);
        String jsonString = sp == null ? null : sp.getString(KEY_WEATHER_BG_IMAGE_INFO, null);
        if (jsonString == null || jsonString.isEmpty()) {
            return null;
        }

        return gson.fromJson(WeatherBackgroundImageInfo.class, jsonString);
    }

    @NonNull
    public final JsonParser gson = new JsonParser();
}
