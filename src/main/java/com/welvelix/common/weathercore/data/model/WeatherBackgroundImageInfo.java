/*
 * Pairs a day and a night background image string. Either may be null independently.
 */
package com.welvelix.common.weathercore.data.model;

import androidx.annotation.Nullable;

public class WeatherBackgroundImageInfo {
    @Nullable
    private String day;
    @Nullable
    private String night;

    /**
     * Returned unchanged; the string is not resolved or loaded here.
     */
    @Nullable
    public String getDay() {
        return day;
    }

    @Nullable
    public String getNight() {
        return night;
    }

    public void setDay(@Nullable String day) {
        this.day = day;
    }

    public void setNight(@Nullable String night) {
        this.night = night;
    }
}
