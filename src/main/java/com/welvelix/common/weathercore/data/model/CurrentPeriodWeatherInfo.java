/*
 * Carries one set of current conditions as a flat Gson-bound bean: temperatures, humidity, dew
 * point, pressure, visibility, UV, a weather ID and text, precipitation amounts over several past
 * windows, and a nested WindInfo. Most fields are renamed from snake_case keys with
 * @SerializedName, while pressure, temperature, visibility and wind bind through Gson's naming
 * policy. Numeric and boolean fields fall back to 0 or false when the JSON omits their keys, so a
 * zero reading cannot be told apart from a missing one.
 */
package com.welvelix.common.weathercore.data.model;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Nullable;

/**
 * 本期实时天气
 */
public class CurrentPeriodWeatherInfo {
    /**
     * 露点
     */
    @SerializedName("dew_point")
    private float dewPoint;
    /**
     * 时间戳
     */
    @SerializedName("epoch_time")
    private long epochTime;
    /**
     * 是否有降水 true/false
     */
    @SerializedName("has_precipitation")
    private boolean hasPrecipitation;
    /**
     * 室内相对湿度
     */
    @SerializedName("indoor_relative_humidity")
    private float indoorRelativeHumidity;
    /**
     * 本期本地时间
     */
    @SerializedName("local_date_time")
    @Nullable
    private String localDateTime;
    /**
     * 最近1小时降水量
     */
    @SerializedName("precip_1hr")
    private float precipitationPastHour;
    /**
     * 最近12小时降水量
     */
    @SerializedName("precip_summary_12hr")
    private float precipitationSummaryPast12Hour;
    /**
     * 最近18小时降水量
     */
    @SerializedName("precip_summary_18hr")
    private float precipitationSummaryPast18Hour;
    /**
     * 最近24小时降水量
     */
    @SerializedName("precip_summary_24hr")
    private float precipitationSummaryPast24Hour;
    /**
     * 最近3小时降水量
     */
    @SerializedName("precip_summary_3hr")
    private float precipitationSummaryPast3Hour;
    /**
     * 最近6小时降水量
     */
    @SerializedName("precip_summary_6hr")
    private float precipitationSummaryPast6Hour;
    /**
     * 最近9小时降水量
     */
    @SerializedName("precip_summary_9hr")
    private float precipitationSummaryPast9Hour;
    /**
     * 最近1小时降水量汇总
     */
    @SerializedName("precip_summary_1hr")
    private float precipitationSummaryPastHour;
    /**
     * 降水类型
     */
    @SerializedName("precipitation_type")
    @Nullable
    private String precipitationType;
    /**
     * 气压
     */
    private float pressure;
    /**
     * 体感温度
     */
    @SerializedName("real_feel_temperature")
    private float realFeelTemperature;
    /**
     * 阴凉处体感温度
     */
    @SerializedName("real_feel_temperature_shade")
    private float realFeelTemperature_shade;
    /**
     * 相对湿度
     */
    @SerializedName("relative_humidity")
    private float relativeHumidity;
    /**
     * 本期实时温度
     */
    private float temperature;
    /**
     * 紫外线指数
     */
    @SerializedName("uv_index")
    private int uvIndex;
    /**
     * 紫外线描述
     */
    @SerializedName("uv_index_text")
    @Nullable
    private String uvIndexText;
    /**
     * 能见度
     */
    private float visibility;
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
     * 风数据结构
     */
    @Nullable
    private WindInfo wind;

    public float getDewPoint() {
        return dewPoint;
    }

    /**
     * The long is returned as parsed from epoch_time; this class applies no unit or time-zone
     * conversion, and 0 means the key was missing or held 0.
     */
    public long getEpochTime() {
        return epochTime;
    }

    public float getIndoorRelativeHumidity() {
        return indoorRelativeHumidity;
    }

    /**
     * Kept as raw text from local_date_time and never parsed here, so callers that need a date
     * must parse it themselves and handle null.
     */
    @Nullable
    public String getLocalDateTime() {
        return localDateTime;
    }

    /**
     * Bound to precip_1hr, a different key from the precip_summary_1hr behind
     * getPrecipitationSummaryPastHour; the two are stored separately and nothing here checks that
     * they agree.
     */
    public float getPrecipitationPastHour() {
        return precipitationPastHour;
    }

    /**
     * Each summary window (1, 3, 6, 9, 12, 18 and 24 hours) has its own key and field, and none is
     * derived from another, so nothing guarantees that a longer window reads at least as much as a
     * shorter one.
     */
    public float getPrecipitationSummaryPast12Hour() {
        return precipitationSummaryPast12Hour;
    }

    public float getPrecipitationSummaryPast18Hour() {
        return precipitationSummaryPast18Hour;
    }

    public float getPrecipitationSummaryPast24Hour() {
        return precipitationSummaryPast24Hour;
    }

    public float getPrecipitationSummaryPast3Hour() {
        return precipitationSummaryPast3Hour;
    }

    public float getPrecipitationSummaryPast6Hour() {
        return precipitationSummaryPast6Hour;
    }

    public float getPrecipitationSummaryPast9Hour() {
        return precipitationSummaryPast9Hour;
    }

    public float getPrecipitationSummaryPastHour() {
        return precipitationSummaryPastHour;
    }

    /**
     * Precipitation type is free text and may be null even when isHasPrecipitation returns true,
     * since the two come from separate keys.
     */
    @Nullable
    public String getPrecipitationType() {
        return precipitationType;
    }

    public float getPressure() {
        return pressure;
    }

    public float getRealFeelTemperature() {
        return realFeelTemperature;
    }

    /**
     * The underscore in the field name carries into the getter and setter, while the JSON key
     * real_feel_temperature_shade comes from the annotation, so renaming the field keeps parsing
     * working as long as the annotation stays.
     */
    public float getRealFeelTemperature_shade() {
        return realFeelTemperature_shade;
    }

    public float getRelativeHumidity() {
        return relativeHumidity;
    }

    public float getTemperature() {
        return temperature;
    }

    /**
     * UV index and its text come from separate keys, uv_index and uv_index_text, so the text can
     * be null while the index reads 0.
     */
    public int getUvIndex() {
        return uvIndex;
    }

    @Nullable
    public String getUvIndexText() {
        return uvIndexText;
    }

    public float getVisibility() {
        return visibility;
    }

    /**
     * Reads weather_id, the same key DayWeatherInfo uses for its weather ID.
     */
    public int getWeatherId() {
        return weatherId;
    }

    @Nullable
    public String getWeatherText() {
        return weatherText;
    }

    /**
     * The nested wind object is bound through the field name wind and is null when the reply has
     * no such key, so check it before reading its values.
     */
    @Nullable
    public WindInfo getWind() {
        return wind;
    }

    /**
     * Gson fills the field from has_precipitation directly, not through this is-prefixed getter;
     * the flag is false when the key is absent and is not derived from any precipitation amount.
     */
    public boolean isHasPrecipitation() {
        return hasPrecipitation;
    }

    /**
     * Setters store values as given with no range check, so negative amounts or NaN pass through
     * unchanged.
     */
    public void setDewPoint(float dewPoint) {
        this.dewPoint = dewPoint;
    }

    public void setEpochTime(long epochTime) {
        this.epochTime = epochTime;
    }

    public void setHasPrecipitation(boolean hasPrecipitation) {
        this.hasPrecipitation = hasPrecipitation;
    }

    public void setIndoorRelativeHumidity(float indoorRelativeHumidity) {
        this.indoorRelativeHumidity = indoorRelativeHumidity;
    }

    public void setLocalDateTime(@Nullable String localDateTime) {
        this.localDateTime = localDateTime;
    }

    public void setPrecipitationPastHour(float precipitationPastHour) {
        this.precipitationPastHour = precipitationPastHour;
    }

    public void setPrecipitationSummaryPast12Hour(float precipitationSummaryPast12Hour) {
        this.precipitationSummaryPast12Hour = precipitationSummaryPast12Hour;
    }

    public void setPrecipitationSummaryPast18Hour(float precipitationSummaryPast18Hour) {
        this.precipitationSummaryPast18Hour = precipitationSummaryPast18Hour;
    }

    public void setPrecipitationSummaryPast24Hour(float precipitationSummaryPast24Hour) {
        this.precipitationSummaryPast24Hour = precipitationSummaryPast24Hour;
    }

    public void setPrecipitationSummaryPast3Hour(float precipitationSummaryPast3Hour) {
        this.precipitationSummaryPast3Hour = precipitationSummaryPast3Hour;
    }

    public void setPrecipitationSummaryPast6Hour(float precipitationSummaryPast6Hour) {
        this.precipitationSummaryPast6Hour = precipitationSummaryPast6Hour;
    }

    public void setPrecipitationSummaryPast9Hour(float precipitationSummaryPast9Hour) {
        this.precipitationSummaryPast9Hour = precipitationSummaryPast9Hour;
    }

    public void setPrecipitationSummaryPastHour(float precipitationSummaryPastHour) {
        this.precipitationSummaryPastHour = precipitationSummaryPastHour;
    }

    public void setPrecipitationType(@Nullable String precipitationType) {
        this.precipitationType = precipitationType;
    }

    public void setPressure(float pressure) {
        this.pressure = pressure;
    }

    public void setRealFeelTemperature(float realFeelTemperature) {
        this.realFeelTemperature = realFeelTemperature;
    }

    public void setRealFeelTemperature_shade(float realFeelTemperature_shade) {
        this.realFeelTemperature_shade = realFeelTemperature_shade;
    }

    public void setRelativeHumidity(float relativeHumidity) {
        this.relativeHumidity = relativeHumidity;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public void setUvIndex(int uvIndex) {
        this.uvIndex = uvIndex;
    }

    public void setUvIndexText(@Nullable String uvIndexText) {
        this.uvIndexText = uvIndexText;
    }

    public void setVisibility(float visibility) {
        this.visibility = visibility;
    }

    public void setWeatherId(int weatherId) {
        this.weatherId = weatherId;
    }

    public void setWeatherText(@Nullable String weatherText) {
        this.weatherText = weatherText;
    }

    /**
     * Stores the reference passed in; null is allowed and later makes getWind return null.
     */
    public void setWind(@Nullable WindInfo wind) {
        this.wind = wind;
    }
}
