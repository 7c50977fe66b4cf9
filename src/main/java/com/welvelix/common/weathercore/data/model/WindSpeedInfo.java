/*
 * Holds a wind speed as a numeric value together with a unit label and an integer unit code, which
 * Gson reads from value, unit and unit_type.
 */
package com.welvelix.common.weathercore.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class WindSpeedInfo {
    private float value;

    @Nullable
    private String unit;

    /**
     * Defaults to 0 when unit_type is absent.
     */
    @SerializedName("unit_type")
    private int unitType;

    public float getValue() {
        return value;
    }

    @Nullable
    public String getUnit() {
        return unit;
    }

    public int getUnitType() {
        return unitType;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public void setUnit(@Nullable String unit) {
        this.unit = unit;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }
}
