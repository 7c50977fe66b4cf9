/*
 * Groups the daily forecast, the real-time conditions and the background-image data of one weather
 * payload. Gson reads each part from its own snake_case key and leaves it null when that key is
 * missing, so callers must check every getter before use.
 */
package com.welvelix.common.weathercore.data.model;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Nullable;

public class CombinedWeatherInfo {
    @SerializedName("daily_weather")
    @Nullable
    private DailyWeatherInfo dailyWeatherInfo;
    @SerializedName("real_time_weather")
    @Nullable
    private RealTimeWeatherInfo realTimeWeatherInfo;
    /**
     * Bound to the key background_images, whose name differs from the field's; renaming the field
     * keeps the mapping, but changing the annotation breaks it.
     */
    @SerializedName("background_images")
    private @Nullable
    WeatherBackgroundImageInfo weatherBackgroundImageInfo;

    @Nullable
    public DailyWeatherInfo getDailyWeatherInfo() {
        return dailyWeatherInfo;
    }

    @Nullable
    public RealTimeWeatherInfo getRealTimeWeatherInfo() {
        return realTimeWeatherInfo;
    }

    @Nullable
    public WeatherBackgroundImageInfo getWeatherBackgroundImageInfo() {
        return weatherBackgroundImageInfo;
    }

    public void setDailyWeatherInfo(@Nullable DailyWeatherInfo dailyWeatherInfo) {
        this.dailyWeatherInfo = dailyWeatherInfo;
    }

    public void setRealTimeWeatherInfo(@Nullable RealTimeWeatherInfo realTimeWeatherInfo) {
        this.realTimeWeatherInfo = realTimeWeatherInfo;
    }

    public void setWeatherBackgroundImageInfo(@Nullable WeatherBackgroundImageInfo weatherBackgroundImageInfo) {
        this.weatherBackgroundImageInfo = weatherBackgroundImageInfo;
    }
}
