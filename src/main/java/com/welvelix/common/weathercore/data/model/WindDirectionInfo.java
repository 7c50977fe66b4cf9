/*
 * Holds a wind direction as numeric degrees plus English and localized labels.
 */
package com.welvelix.common.weathercore.data.model;

import androidx.annotation.Nullable;

/**
 * 风向
 */
public class WindDirectionInfo {

    /**
     * Stored as given, with no wrap to 0 to 360. It stays 0.0f when absent, which cannot be told
     * apart from a real 0 reading.
     */
    private float degrees;
    /**
     * 英文风向
     */
    @Nullable
    private String english;
    /**
     * 本地风向
     */
    @Nullable
    private String localized;

    public float getDegrees() {
        return degrees;
    }

    /**
     * The two labels are separate fields, so either may be null while the other is set.
     */
    @Nullable
    public String getEnglish() {
        return english;
    }

    @Nullable
    public String getLocalized() {
        return localized;
    }

    public void setDegrees(float degrees) {
        this.degrees = degrees;
    }

    public void setEnglish(@Nullable String english) {
        this.english = english;
    }

    public void setLocalized(@Nullable String localized) {
        this.localized = localized;
    }
}
