/*
 * Describes one location as a Gson-bound bean: city, region, province and country names, each with
 * an English counterpart, plus a country ID, a numeric id, a string location key, latitude and
 * longitude as text, a GMT offset and a timezone name. Seven fields take snake_case keys through
 * @SerializedName, and the rest bind through Gson's naming policy. Every string may be null, and
 * the two ints read 0 when their keys are missing.
 */
package com.welvelix.common.weathercore.data.model;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Nullable;

public class GeoInfo {

    /**
     * 城市
     */
    @Nullable
    private String city;
    /**
     * 城市英文
     */
    @SerializedName("city_en")
    @Nullable
    private String cityEn;
    /**
     * 国家
     */
    @Nullable
    private String country;
    /**
     * 国家英文
     */
    @SerializedName("country_en")
    @Nullable
    private String countryEn;
    /**
     * 国家ID
     */
    @SerializedName("country_id")
    @Nullable
    private String countryId;
    /**
     * 时区偏移时间
     */
    @SerializedName("gmt_offset")
    private int gmtOffset;
    /**
     * 地点ID
     */
    private int id;
    /**
     * 纬度
     */
    @Nullable
    private String lat;
    /**
     * 地点Key
     */
    @SerializedName("location_key")
    @Nullable
    private String locationKey;
    /**
     * 经度
     */
    @Nullable
    private String lon;
    /**
     * 省
     */
    @Nullable
    private String province;
    /**
     * 省英文
     */
    @SerializedName("province_en")
    @Nullable
    private String provinceEn;
    /**
     * 地区
     */
    @Nullable
    private String region;
    /**
     * 地区英文
     */
    @SerializedName("region_en")
    @Nullable
    private String regionEn;
    /**
     * 时区
     */
    @Nullable
    private String timezone;

    @Nullable
    public String getCity() {
        return city;
    }

    /**
     * Each local name and its English form come from separate keys, so either may be null while
     * the other is set.
     */
    @Nullable
    public String getCityEn() {
        return cityEn;
    }

    @Nullable
    public String getCountry() {
        return country;
    }

    @Nullable
    public String getCountryEn() {
        return countryEn;
    }

    @Nullable
    public String getCountryId() {
        return countryId;
    }

    /**
     * An int read from gmt_offset with no unit conversion here; 0 is returned both for a zero
     * offset and for a missing key.
     */
    public int getGmtOffset() {
        return gmtOffset;
    }

    /**
     * Numeric id, separate from the string locationKey; nothing in this class links the two.
     */
    public int getId() {
        return id;
    }

    /**
     * Latitude is text, as is longitude; Double.parseDouble throws NullPointerException on null
     * and NumberFormatException on non-numeric text, so check both before converting.
     */
    @Nullable
    public String getLat() {
        return lat;
    }

    @Nullable
    public String getLocationKey() {
        return locationKey;
    }

    @Nullable
    public String getLon() {
        return lon;
    }

    @Nullable
    public String getProvince() {
        return province;
    }

    @Nullable
    public String getProvinceEn() {
        return provinceEn;
    }

    @Nullable
    public String getRegion() {
        return region;
    }

    @Nullable
    public String getRegionEn() {
        return regionEn;
    }

    /**
     * The timezone name and gmtOffset come from different keys and are not checked against each
     * other here.
     */
    @Nullable
    public String getTimezone() {
        return timezone;
    }

    public void setCity(@Nullable String city) {
        this.city = city;
    }

    public void setCityEn(@Nullable String cityEn) {
        this.cityEn = cityEn;
    }

    public void setCountry(@Nullable String country) {
        this.country = country;
    }

    public void setCountryEn(@Nullable String countryEn) {
        this.countryEn = countryEn;
    }

    public void setCountryId(@Nullable String countryId) {
        this.countryId = countryId;
    }

    /**
     * Stored as given, with no range check.
     */
    public void setGmtOffset(int gmtOffset) {
        this.gmtOffset = gmtOffset;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLat(@Nullable String lat) {
        this.lat = lat;
    }

    public void setLocationKey(@Nullable String locationKey) {
        this.locationKey = locationKey;
    }

    public void setLon(@Nullable String lon) {
        this.lon = lon;
    }

    public void setProvince(@Nullable String province) {
        this.province = province;
    }

    public void setProvinceEn(@Nullable String provinceEn) {
        this.provinceEn = provinceEn;
    }

    public void setRegion(@Nullable String region) {
        this.region = region;
    }

    public void setRegionEn(@Nullable String regionEn) {
        this.regionEn = regionEn;
    }

    public void setTimezone(@Nullable String timezone) {
        this.timezone = timezone;
    }
}
