/*
 * Pairs a weather ID with its text, read by Gson from weather_id and weather_text, the same keys
 * CurrentPeriodWeatherInfo uses.
 */
package com.welvelix.common.weathercore.data.model;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Nullable;

/**
 * 天气状况
 */
public class DayWeatherInfo {
    /**
     * 天气 ID
     */
    @SerializedName("weather_id")
    private int weatherId;
    /**
     * 天气描述
     */
    @SerializedName("weather_text")
    @Nullable
    private String weatherText;

    /**
     * Returns 0 if weather_id was absent, since the int keeps its default.
     */
    public int getWeatherId() {
        return weatherId;
    }

    @Nullable
    public String getWeatherText() {
        return weatherText;
    }

    public void setWeatherId(int weatherId) {
        this.weatherId = weatherId;
    }

    public void setWeatherText(@Nullable String weatherText) {
        this.weatherText = weatherText;
    }
}
