/*
 * Mutable weather snapshot with a key and a name that never change; every other field is filled in
 * after construction.
 */
package app.download3;

import watermark.WatermarkType;

public final class WeatherInfo {
    public final String key;
    public final String name;

    /**
     * Starts as WatermarkType.Unknown rather than null.
     */
    public WatermarkType status = WatermarkType.Unknown;
    public String timezone;
    public String sunrise;
    public String sunset;
    public String visibility;
    public String description;
    public String windDirection;
    public int pressure;
    public String iconUrl;
    public String updateText;
    public int temperature;
    public long updateTime;
    public String city;
    public String windSpeed;
    public long expireTime;
    public String uvIndex;
    public boolean isDay;
    public final long createdAt;
    public int humidity;
    public boolean selected = false;
    public String region;

    // 构造函数
    public WeatherInfo(String k, String id) {
        this.key = k;
        this.name = id;
        // Set to the wall-clock time in milliseconds at construction, and never changes
        // afterwards.
        this.createdAt = System.currentTimeMillis();
    }
}
