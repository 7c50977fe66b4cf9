/*
 * Holds the current day's forecast in the same shape as OneDayWeatherInfo, but without liquid or
 * wind parts. Its day and night conditions bind to the day and night keys through the field names.
 * Gson fills each field from its annotated key or its field name. References stay null when their
 * key is missing, and numeric fields stay 0. The accessors pass values straight through with no
 * validation.
 */
package com.welvelix.common.weathercore.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TodayWeatherInfo {
    /**
     * Defaults to 0 when the date key is missing.
     */
    private long date;
    @Nullable
    private SunTimeInfo sun;
    @SerializedName("local_date")
    @Nullable
    private String localDate;
    @Nullable
    private MoonTimeInfo moon;
    @Nullable
    private DayWeatherInfo day;
    @Nullable
    private DayWeatherInfo night;
    /**
     * The four temperature fields default to 0.0f when absent, so 0 can mean either a real reading
     * or no data.
     */
    @SerializedName("max_temperature")
    private float maxTemperature;
    @SerializedName("min_temperature")
    private float minTemperature;
    @SerializedName("max_real_feel_temperature")
    private float maxRealFeelTemperature;
    @SerializedName("min_real_feel_temperature")
    private float minRealFeelTemperature;
    /**
     * Begins empty, so the getter stays non-null when air_quality is missing. The getter and
     * setter share the list by reference rather than copying it.
     */
    @NonNull
    @SerializedName("air_quality")
    private List<AirQualityInfo> airQualities = new ArrayList<>();

    public long getDate() {
        return date;
    }

    @Nullable
    public SunTimeInfo getSun() {
        return sun;
    }

    @Nullable
    public String getLocalDate() {
        return localDate;
    }

    @Nullable
    public MoonTimeInfo getMoon() {
        return moon;
    }

    @Nullable
    public DayWeatherInfo getDay() {
        return day;
    }

    @Nullable
    public DayWeatherInfo getNight() {
        return night;
    }

    public float getMaxTemperature() {
        return maxTemperature;
    }

    public float getMinTemperature() {
        return minTemperature;
    }

    public float getMaxRealFeelTemperature() {
        return maxRealFeelTemperature;
    }

    public float getMinRealFeelTemperature() {
        return minRealFeelTemperature;
    }

    @NonNull
    public List<AirQualityInfo> getAirQualities() {
        return airQualities;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setSun(@Nullable SunTimeInfo sun) {
        this.sun = sun;
    }

    public void setLocalDate(@Nullable String localDate) {
        this.localDate = localDate;
    }

    public void setMoon(@Nullable MoonTimeInfo moon) {
        this.moon = moon;
    }

    public void setDay(@Nullable DayWeatherInfo day) {
        this.day = day;
    }

    public void setNight(@Nullable DayWeatherInfo night) {
        this.night = night;
    }

    public void setMaxTemperature(float maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public void setMinTemperature(float minTemperature) {
        this.minTemperature = minTemperature;
    }

    public void setMaxRealFeelTemperature(float maxRealFeelTemperature) {
        this.maxRealFeelTemperature = maxRealFeelTemperature;
    }

    public void setMinRealFeelTemperature(float minRealFeelTemperature) {
        this.minRealFeelTemperature = minRealFeelTemperature;
    }

    public void setAirQualities(@NonNull List<AirQualityInfo> airQualities) {
        this.airQualities = airQualities;
    }
}
