/*
 * Holds the list of per-day forecasts and an optional yesterday entry, each a OneDayWeatherInfo
 * that Gson reads from daily_forecasts and yesterday_weather.
 */
package com.welvelix.common.weathercore.data.model;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class DailyWeatherInfo {

    /**
     * Starts empty, so an object Gson builds from JSON without daily_forecasts yields an empty
     * list rather than null.
     */
    @SerializedName("daily_forecasts")
    @NonNull
    private List<OneDayWeatherInfo> dayWeathers = new ArrayList<>();

    @SerializedName("yesterday_weather")
    @Nullable
    private OneDayWeatherInfo yesterdayWeather = null;

    @NonNull
    public List<OneDayWeatherInfo> getDayWeathers() {
        return this.dayWeathers;
    }

    @Nullable
    public OneDayWeatherInfo getYesterdayWeather() {
        return yesterdayWeather;
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setDayWeathers(@NonNull List<OneDayWeatherInfo> dayWeathers) {
        this.dayWeathers = dayWeathers;
    }

    public void setYesterdayWeather(@Nullable OneDayWeatherInfo yesterdayWeather) {
        this.yesterdayWeather = yesterdayWeather;
    }

}
