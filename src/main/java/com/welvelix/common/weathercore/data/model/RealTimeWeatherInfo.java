/*
 * Groups a real-time weather response: location details, the current conditions and a list of
 * hourly forecasts. Gson reads them from the geo_info, current_conditions and hourly_forecasts
 * keys.
 */
package com.welvelix.common.weathercore.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RealTimeWeatherInfo {
    @SerializedName("geo_info")
    @Nullable
    private GeoInfo geoInfo;

    @SerializedName("current_conditions")
    @Nullable
    private CurrentPeriodWeatherInfo currentPeriod;

    /**
     * Initialised empty, so a response without hourly_forecasts still yields a non-null list. The
     * setter stores the caller's list by reference.
     */
    @SerializedName("hourly_forecasts")
    @NonNull
    private List<HourlyWeatherInfo> hourlyWeathers = new ArrayList<>();

    @Nullable
    public GeoInfo getGeoInfo() {
        return geoInfo;
    }

    @Nullable
    public CurrentPeriodWeatherInfo getCurrentPeriod() {
        return currentPeriod;
    }

    @NonNull
    public List<HourlyWeatherInfo> getHourlyWeathers() {
        return hourlyWeathers;
    }

    public void setGeoInfo(@Nullable GeoInfo geoInfo) {
        this.geoInfo = geoInfo;
    }

    public void setCurrentPeriod(@Nullable CurrentPeriodWeatherInfo currentPeriod) {
        this.currentPeriod = currentPeriod;
    }

    public void setHourlyWeathers(@NonNull List<HourlyWeatherInfo> hourlyWeathers) {
        this.hourlyWeathers = hourlyWeathers;
    }
}
