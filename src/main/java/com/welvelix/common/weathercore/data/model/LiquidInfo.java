/*
 * Holds a precipitation summary: the same flag, type, intensity, amounts and per-kind
 * probabilities as the hourly record, but without time, temperature or weather text. Gson binds
 * the annotated fields to snake_case keys and ice, rain and snow to their own names. Getters and
 * setters pass values through untouched, with nulls for absent strings and zeros for absent
 * numbers.
 */
package com.welvelix.common.weathercore.data.model;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Nullable;

/**
 * 降水信息
 *
 */
public class LiquidInfo {
    /**
     * 是否有降水
     */
    @SerializedName("has_precipitation")
    private boolean hasPrecipitation;
    /**
     * 冰量
     */
    private float ice;
    /**
     * 降冰概率
     */
    @SerializedName("ice_probability")
    private int iceProbability;
    /**
     * 降水概率
     */
    @SerializedName("precipitation_probability")
    private int precipitationProbability;
    /**
     * 降水类型
     */
    @SerializedName("precipitation_type")
    @Nullable
    private String precipitationType = null;
    /**
     * 降水强度
     */
    @SerializedName("precipitation_intensity")
    @Nullable
    private String precipitationIntensity = null;
    /**
     * 降雨量
     */
    private float rain;
    /**
     * 降雨概率
     */
    @SerializedName("rain_probability")
    private int rainProbability;
    /**
     * 降雪量
     */
    private float snow;
    /**
     * 降雪概率
     */
    @SerializedName("snow_probability")
    private int snowProbability;
    /**
     * 雷雨概率
     */
    @SerializedName("thunderstorm_probability")
    private int thunderstormProbability;
    /**
     * 总降水量
     */
    @SerializedName("total_liquid")
    private float totalLiquid;

    /**
     * Returns the stored ice amount; 0.0f covers both "no ice" and "key missing".
     */
    public float getIce() {
        return ice;
    }

    public int getIceProbability() {
        return iceProbability;
    }

    @Nullable
    public String getPrecipitationIntensity() {
        return precipitationIntensity;
    }

    /**
     * An int taken as given; this class enforces no range such as 0 to 100.
     */
    public int getPrecipitationProbability() {
        return precipitationProbability;
    }

    /**
     * May be null when the payload omits the type or sends it as null.
     */
    @Nullable
    public String getPrecipitationType() {
        return precipitationType;
    }

    public float getRain() {
        return rain;
    }

    public int getRainProbability() {
        return rainProbability;
    }

    public float getSnow() {
        return snow;
    }

    public int getSnowProbability() {
        return snowProbability;
    }

    public int getThunderstormProbability() {
        return thunderstormProbability;
    }

    /**
     * Not derived from rain, snow and ice; the payload's own total is kept as is.
     */
    public float getTotalLiquid() {
        return totalLiquid;
    }

    /**
     * Reports the stored flag only; it is never inferred from the amounts or probabilities.
     */
    public boolean isHasPrecipitation() {
        return hasPrecipitation;
    }

    public void setHasPrecipitation(boolean hasPrecipitation) {
        this.hasPrecipitation = hasPrecipitation;
    }

    /**
     * Setters overwrite with no checks, so a caller that builds an instance by hand owns its
     * consistency.
     */
    public void setIce(float ice) {
        this.ice = ice;
    }

    public void setIceProbability(int iceProbability) {
        this.iceProbability = iceProbability;
    }

    public void setPrecipitationIntensity(@Nullable String precipitationIntensity) {
        this.precipitationIntensity = precipitationIntensity;
    }

    public void setPrecipitationProbability(int precipitationProbability) {
        this.precipitationProbability = precipitationProbability;
    }

    public void setPrecipitationType(@Nullable String precipitationType) {
        this.precipitationType = precipitationType;
    }

    public void setRain(float rain) {
        this.rain = rain;
    }

    public void setRainProbability(int rainProbability) {
        this.rainProbability = rainProbability;
    }

    public void setSnow(float snow) {
        this.snow = snow;
    }

    public void setSnowProbability(int snowProbability) {
        this.snowProbability = snowProbability;
    }

    public void setThunderstormProbability(int thunderstormProbability) {
        this.thunderstormProbability = thunderstormProbability;
    }

    public void setTotalLiquid(float totalLiquid) {
        this.totalLiquid = totalLiquid;
    }
}
