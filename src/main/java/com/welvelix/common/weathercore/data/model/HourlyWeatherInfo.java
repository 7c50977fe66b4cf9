/*
 * Holds one hour of forecast data for Gson to fill from JSON. Annotated fields bind to snake_case
 * keys. By default, the unannotated ice, rain, snow and temperature bind to keys spelled like the
 * field names. No method derives or checks anything, so each getter returns exactly what the JSON
 * or the last setter stored. When a key is missing, the nullable strings stay null and the
 * primitives keep 0 or false, so an absent number looks the same as a real zero.
 */
package com.welvelix.common.weathercore.data.model;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Nullable;

/**
 * 逐小时天气
 *
 */
public class HourlyWeatherInfo {

    /**
     * 时间戳
     */
    @SerializedName("epoch_date_time")
    private long epochDateTime;
    /**
     * 是否有降水
     */
    @SerializedName("has_precipitation")
    private boolean hasPrecipitation;
    /**
     * Has no annotation or doc comment, so Gson reads it from the key "ice" by default. A missing
     * key leaves 0.0f.
     */
    private float ice;
    /**
     * 冰降水概率
     */
    @SerializedName("ice_probability")
    private int iceProbability;
    /**
     * 本地时间
     */
    @SerializedName("local_date_time")
    @Nullable
    private String localDateTime;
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
     * Bound by its field name "rain"; nothing ties this amount to rainProbability or to
     * totalLiquid.
     */
    private float rain;
    /**
     * 降雨降水概率
     */
    @SerializedName("rain_probability")
    private int rainProbability;
    /**
     * 真实体感温度
     */
    @SerializedName("real_feel_temperature")
    private float realFeelTemperature;
    /**
     * Bound by its field name "snow"; like rain and ice, it is stored as given with no unit
     * conversion here.
     */
    private float snow;
    /**
     * 下雪降水概率
     */
    @SerializedName("snow_probability")
    private int snowProbability;
    /**
     * 气温
     */
    private float temperature;
    /**
     * 雷雨降水概率
     */
    @SerializedName("thunderstorm_probability")
    private int thunderstormProbability;
    /**
     * 总液体
     */
    @SerializedName("total_liquid")
    private float totalLiquid;
    /**
     * 天气唯一id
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
     * Returns the raw epoch value unchanged; it is whatever unit the payload uses, and it is 0
     * when the key was absent.
     */
    public long getEpochDateTime() {
        return epochDateTime;
    }

    public float getIce() {
        return ice;
    }

    public int getIceProbability() {
        return iceProbability;
    }

    /**
     * The local time stays an unparsed string and may be null, so callers must check it before
     * formatting.
     */
    @Nullable
    public String getLocalDateTime() {
        return localDateTime;
    }

    @Nullable
    public String getPrecipitationIntensity() {
        return precipitationIntensity;
    }

    public int getPrecipitationProbability() {
        return precipitationProbability;
    }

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

    public float getRealFeelTemperature() {
        return realFeelTemperature;
    }

    public float getSnow() {
        return snow;
    }

    public int getSnowProbability() {
        return snowProbability;
    }

    public float getTemperature() {
        return temperature;
    }

    public int getThunderstormProbability() {
        return thunderstormProbability;
    }

    /**
     * Returned as received. It is not recomputed from rain, snow and ice, so it may differ from
     * their sum.
     */
    public float getTotalLiquid() {
        return totalLiquid;
    }

    public int getWeatherId() {
        return weatherId;
    }

    @Nullable
    public String getWeatherText() {
        return weatherText;
    }

    /**
     * Named by the boolean getter convention from hasPrecipitation. The flag is set independently
     * of precipitationProbability, so the two can disagree.
     */
    public boolean isHasPrecipitation() {
        return hasPrecipitation;
    }

    /**
     * None of the setters validate ranges: probabilities outside 0 to 100 or negative amounts are
     * stored as given.
     */
    public void setEpochDateTime(long epochDateTime) {
        this.epochDateTime = epochDateTime;
    }

    public void setHasPrecipitation(boolean hasPrecipitation) {
        this.hasPrecipitation = hasPrecipitation;
    }

    public void setIce(float ice) {
        this.ice = ice;
    }

    public void setIceProbability(int iceProbability) {
        this.iceProbability = iceProbability;
    }

    public void setLocalDateTime(@Nullable String localDateTime) {
        this.localDateTime = localDateTime;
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

    public void setRealFeelTemperature(float realFeelTemperature) {
        this.realFeelTemperature = realFeelTemperature;
    }

    public void setSnow(float snow) {
        this.snow = snow;
    }

    public void setSnowProbability(int snowProbability) {
        this.snowProbability = snowProbability;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public void setThunderstormProbability(int thunderstormProbability) {
        this.thunderstormProbability = thunderstormProbability;
    }

    public void setTotalLiquid(float totalLiquid) {
        this.totalLiquid = totalLiquid;
    }

    public void setWeatherId(int weatherId) {
        this.weatherId = weatherId;
    }

    public void setWeatherText(@Nullable String weatherText) {
        this.weatherText = weatherText;
    }
}
