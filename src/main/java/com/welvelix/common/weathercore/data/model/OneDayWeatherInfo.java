/*
 * Holds one forecast day as a mutable bean that Gson fills from JSON. Each field is read from the
 * key in its @SerializedName annotation, or otherwise from the key matching the field name. The
 * sun, moon, day, night, liquid and wind parts are separate model objects, and each may be null
 * when its key is missing. The getters and setters pass values straight through with no checks or
 * conversions, so callers may replace any part after parsing.
 */
package com.welvelix.common.weathercore.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class OneDayWeatherInfo {
    /**
     * Stays 0 when the JSON has no date key, because Gson leaves absent primitives at their
     * default, so 0 cannot be told apart from a missing value.
     */
    private long date;

    @SerializedName("local_date")
    @Nullable
    private String localDate;

    @Nullable
    private SunTimeInfo sun;

    @Nullable
    private MoonTimeInfo moon;

    @Nullable
    @SerializedName("day")
    private DayWeatherInfo dayWeather;

    @Nullable
    @SerializedName("night")
    private DayWeatherInfo nightWeather;

    @Nullable
    private LiquidInfo liquid;

    @Nullable
    private WindInfo wind;

    /**
     * Like the other three temperature fields, this defaults to 0.0f when its key is absent, so a
     * reading of 0 may mean there was no data. No unit is stored alongside it.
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
     * Starts as an empty list, so a response without an air_quality key still leaves a non-null
     * list. Gson keeps this value because the implicit no-argument constructor runs the
     * initializer.
     */
    @NonNull
    @SerializedName("air_quality")
    private List<AirQualityInfo> airQualities = new ArrayList<>();

    public long getDate() {
        return date;
    }

    @Nullable
    public String getLocalDate() {
        return localDate;
    }

    @Nullable
    public SunTimeInfo getSun() {
        return sun;
    }

    @Nullable
    public MoonTimeInfo getMoon() {
        return moon;
    }

    @Nullable
    public DayWeatherInfo getDayWeather() {
        return dayWeather;
    }

    @Nullable
    public DayWeatherInfo getNightWeather() {
        return nightWeather;
    }

    @Nullable
    public LiquidInfo getLiquid() {
        return liquid;
    }

    @Nullable
    public WindInfo getWind() {
        return wind;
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

    /**
     * Returns the stored list itself rather than a copy, so changes made through it alter this
     * object.
     */
    @NonNull
    public List<AirQualityInfo> getAirQualities() {
        return airQualities;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setLocalDate(@Nullable String localDate) {
        this.localDate = localDate;
    }

    public void setSun(@Nullable SunTimeInfo sun) {
        this.sun = sun;
    }

    public void setMoon(@Nullable MoonTimeInfo moon) {
        this.moon = moon;
    }

    public void setDayWeather(@Nullable DayWeatherInfo dayWeather) {
        this.dayWeather = dayWeather;
    }

    public void setNightWeather(@Nullable DayWeatherInfo nightWeather) {
        this.nightWeather = nightWeather;
    }

    public void setLiquid(@Nullable LiquidInfo liquid) {
        this.liquid = liquid;
    }

    public void setWind(@Nullable WindInfo wind) {
        this.wind = wind;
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

    /**
     * Keeps the caller's list by reference, so later edits to that list show through
     * getAirQualities.
     */
    public void setAirQualities(@NonNull List<AirQualityInfo> airQualities) {
        this.airQualities = airQualities;
    }
}
