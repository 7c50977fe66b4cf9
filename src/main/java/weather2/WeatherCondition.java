/*
 * Defines the weather conditions as an enum keyed by a numeric code. Each entry binds Android
 * resource IDs for a light and a dark icon, a day and a night background drawable, and a day and a
 * night color. Daytime and general conditions are declared first, and the night-only ones follow
 * from code 33. The codes are not contiguous: 9, 10, 27 and 28 have no entry, so an entry's
 * ordinal never equals its code and cannot stand in for it. The entries hold data only; no
 * behaviour is defined beyond the constructor.
 */
package weather2;

import one.browser.video.downloader.web.navigation.R;

/**
 * Each constant passes eight arguments in a fixed order: code, light icon, dark icon, a rain flag,
 * day background, night background, day color, night color. The six resource arguments are all
 * plain ints, so swapping two of them still compiles and only shows up as the wrong picture or
 * color at runtime.
 */
public enum WeatherCondition {
    // 白天天气
    SUNNY_DAY(1,
            R.drawable.wu_ic_vector_sunny_day_light, R.drawable.wu_ic_vector_sunny_day_dark,
            false, R.drawable.wu_shape_weather_bg_sunny_day, R.drawable.wu_shape_weather_bg_sunny_day,
            R.color.wu_weather_sunny_day, R.color.wu_weather_sunny_night),
    /**
     * MOSTLY_SUNNY_DAY repeats every resource of SUNNY_DAY, so the two look identical and differ
     * only in code. Like the other day-only entries, it passes the same day background for both
     * background slots, while its day and night colors still differ.
     */
    MOSTLY_SUNNY_DAY(2,
            R.drawable.wu_ic_vector_sunny_day_light, R.drawable.wu_ic_vector_sunny_day_dark,
            false, R.drawable.wu_shape_weather_bg_sunny_day, R.drawable.wu_shape_weather_bg_sunny_day,
            R.color.wu_weather_sunny_day, R.color.wu_weather_sunny_night),
    /**
     * PARTLY_SUNNY_DAY and INTERMITTENT_CLOUDS_DAY below pass identical resources, so codes 3 and
     * 4 render the same way.
     */
    PARTLY_SUNNY_DAY(3,
            R.drawable.wu_ic_vector_partly_sunny_day_light, R.drawable.wu_ic_vector_partly_sunny_day_dark,
            false, R.drawable.wu_shape_weather_bg_sunny_day, R.drawable.wu_shape_weather_bg_sunny_day,
            R.color.wu_weather_sunny_day, R.color.wu_weather_sunny_night),
    INTERMITTENT_CLOUDS_DAY(4,
            R.drawable.wu_ic_vector_partly_sunny_day_light, R.drawable.wu_ic_vector_partly_sunny_day_dark,
            false, R.drawable.wu_shape_weather_bg_sunny_day, R.drawable.wu_shape_weather_bg_sunny_day,
            R.color.wu_weather_sunny_day, R.color.wu_weather_sunny_night),
    /**
     * HAZY_SUNSHINE_DAY keeps its own hazy icon but takes the cloudy background and colors, the
     * same ones MOSTLY_CLOUDY_DAY uses.
     */
    HAZY_SUNSHINE_DAY(5,
            R.drawable.wu_ic_vector_hazy_sunshine_day_light, R.drawable.wu_ic_vector_hazy_sunshine_day_dark,
            false, R.drawable.wu_shape_weather_bg_cloudy_day, R.drawable.wu_shape_weather_bg_cloudy_day,
            R.color.wu_weather_cloudy_day, R.color.wu_weather_cloudy_night),
    MOSTLY_CLOUDY_DAY(6,
            R.drawable.wu_ic_vector_mostly_cloudy_day_light, R.drawable.wu_ic_vector_mostly_cloudy_day_dark,
            false, R.drawable.wu_shape_weather_bg_cloudy_day, R.drawable.wu_shape_weather_bg_cloudy_day,
            R.color.wu_weather_cloudy_day, R.color.wu_weather_cloudy_night),
    /**
     * CLOUDY and DREARY share every resource and are the first entries whose day and night
     * backgrounds differ. A caller choosing by time of day sees a change here, but not for the
     * sunny and cloudy day entries above.
     */
    CLOUDY(7,
            R.drawable.wu_ic_vector_cloudy_light, R.drawable.wu_ic_vector_cloudy_dark,
            false, R.drawable.wu_shape_weather_bg_overcast_day, R.drawable.wu_shape_weather_bg_overcast_night,
            R.color.wu_weather_overcast_day, R.color.wu_weather_overcast_night),
    DREARY(8,
            R.drawable.wu_ic_vector_cloudy_light, R.drawable.wu_ic_vector_cloudy_dark,
            false, R.drawable.wu_shape_weather_bg_overcast_day, R.drawable.wu_shape_weather_bg_overcast_night,
            R.color.wu_weather_overcast_day, R.color.wu_weather_overcast_night),
    /**
     * FOG carries code 11 right after DREARY's 8, leaving 9 and 10 without an entry.
     */
    FOG(11,
            R.drawable.wu_ic_vector_fog_light, R.drawable.wu_ic_vector_fog_dark,
            false, R.drawable.wu_shape_weather_bg_fog_day, R.drawable.wu_shape_weather_bg_fog_night,
            R.color.wu_weather_fog_day, R.color.wu_weather_fog_night),
    /**
     * SHOWERS is the first entry passing true for the rain flag. It shares its rain background and
     * colors with RAIN and FREEZING_RAIN and differs from them only in its icons.
     */
    SHOWERS(12,
            R.drawable.wu_ic_vector_showers_light, R.drawable.wu_ic_vector_showers_dark,
            true, R.drawable.wu_shape_weather_bg_rain_day, R.drawable.wu_shape_weather_bg_rain_night,
            R.color.wu_weather_rain_day, R.color.wu_weather_rain_night),
    /**
     * Codes 13 and 14 share every resource, including the sun-shower background, which is used for
     * both the day and night slots.
     */
    MOSTLY_CLOUDY_SHOWERS_DAY(13,
            R.drawable.wu_ic_vector_mostly_cloudy_showers_day_light, R.drawable.wu_ic_vector_mostly_cloudy_showers_day_dark,
            true, R.drawable.wu_shape_weather_bg_sun_shower_day, R.drawable.wu_shape_weather_bg_sun_shower_day,
            R.color.wu_weather_sun_shower_day, R.color.wu_weather_sun_shower_night),
    PARTLY_SUNNY_SHOWERS_DAY(14,
            R.drawable.wu_ic_vector_mostly_cloudy_showers_day_light, R.drawable.wu_ic_vector_mostly_cloudy_showers_day_dark,
            true, R.drawable.wu_shape_weather_bg_sun_shower_day, R.drawable.wu_shape_weather_bg_sun_shower_day,
            R.color.wu_weather_sun_shower_day, R.color.wu_weather_sun_shower_night),
    /**
     * T_STORMS uses separate day and night thunderstorm backgrounds. The two mixed entries after
     * it pass the sun-thunderstorm day background for both slots.
     */
    T_STORMS(15,
            R.drawable.wu_ic_vector_t_storms_light, R.drawable.wu_ic_vector_t_storms_dark,
            true, R.drawable.wu_shape_weather_bg_thunderstorm_day, R.drawable.wu_shape_weather_bg_thunderstorm_night,
            R.color.wu_weather_thunderstorm_day, R.color.wu_weather_thunderstorm_night),
    MOSTLY_CLOUDY_T_STORMS_DAY(16,
            R.drawable.wu_ic_vector_mostly_cloudy_t_storms_day_light, R.drawable.wu_ic_vector_mostly_cloudy_t_storms_day_dark,
            true, R.drawable.wu_shape_weather_bg_sun_thunderstorm_day, R.drawable.wu_shape_weather_bg_sun_thunderstorm_day,
            R.color.wu_weather_sun_thunderstorm_day, R.color.wu_weather_sun_thunderstorm_night),
    PARTLY_SUNNY_T_STORMS_DAY(17,
            R.drawable.wu_ic_vector_mostly_cloudy_t_storms_day_light, R.drawable.wu_ic_vector_mostly_cloudy_t_storms_day_dark,
            true, R.drawable.wu_shape_weather_bg_sun_thunderstorm_day, R.drawable.wu_shape_weather_bg_sun_thunderstorm_day,
            R.color.wu_weather_sun_thunderstorm_day, R.color.wu_weather_sun_thunderstorm_night),
    RAIN(18,
            R.drawable.wu_ic_vector_rain_light, R.drawable.wu_ic_vector_rain_dark,
            true, R.drawable.wu_shape_weather_bg_rain_day, R.drawable.wu_shape_weather_bg_rain_night,
            R.color.wu_weather_rain_day, R.color.wu_weather_rain_night),
    FLURRIES(19,
            R.drawable.wu_ic_vector_flurries_light, R.drawable.wu_ic_vector_flurries_dark,
            false, R.drawable.wu_shape_weather_bg_snow_day, R.drawable.wu_shape_weather_bg_snow_night,
            R.color.wu_weather_snow_day, R.color.wu_weather_snow_night),
    MOSTLY_CLOUDY_FLURRIES_DAY(20,
            R.drawable.wu_ic_vector_mostly_cloudy_flurries_day_light, R.drawable.wu_ic_vector_mostly_cloudy_flurries_day_dark,
            true, R.drawable.wu_shape_weather_bg_snow_day, R.drawable.wu_shape_weather_bg_snow_day,
            R.color.wu_weather_snow_day, R.color.wu_weather_snow_night),
    PARTLY_SUNNY_FLURRIES_DAY(21,
            R.drawable.wu_ic_vector_mostly_cloudy_flurries_day_light, R.drawable.wu_ic_vector_mostly_cloudy_flurries_day_dark,
            true, R.drawable.wu_shape_weather_bg_snow_day, R.drawable.wu_shape_weather_bg_snow_day,
            R.color.wu_weather_snow_day, R.color.wu_weather_snow_night),
    /**
     * SNOW reuses the FLURRIES icons and backgrounds, so codes 19 and 22 display identically apart
     * from the rain flag, which both pass as false.
     */
    SNOW(22,
            R.drawable.wu_ic_vector_flurries_light, R.drawable.wu_ic_vector_flurries_dark,
            false, R.drawable.wu_shape_weather_bg_snow_day, R.drawable.wu_shape_weather_bg_snow_night,
            R.color.wu_weather_snow_day, R.color.wu_weather_snow_night),
    MOSTLY_CLOUDY_SNOW_DAY(23,
            R.drawable.wu_ic_vector_mostly_cloudy_snow_day_light, R.drawable.wu_ic_vector_mostly_cloudy_snow_day_dark,
            true, R.drawable.wu_shape_weather_bg_snow_day, R.drawable.wu_shape_weather_bg_snow_day,
            R.color.wu_weather_snow_day, R.color.wu_weather_snow_night),
    /**
     * ICE, HOT, COLD and WINDY all fall back to the common backgrounds and colors, so for these
     * four only the icon tells them apart.
     */
    ICE(24,
            R.drawable.wu_ic_vector_ice_light, R.drawable.wu_ic_vector_ice_dark,
            false, R.drawable.wu_shape_weather_bg_common_day, R.drawable.wu_shape_weather_bg_common_night,
            R.color.wu_weather_common_day, R.color.wu_weather_common_night),
    SLEET(25,
            R.drawable.wu_ic_vector_sleet_light, R.drawable.wu_ic_vector_sleet_dark,
            true, R.drawable.wu_shape_weather_bg_sleet_day, R.drawable.wu_shape_weather_bg_sleet_night,
            R.color.wu_weather_sleet_day, R.color.wu_weather_sleet_night),
    FREEZING_RAIN(26,
            R.drawable.wu_ic_vector_freezing_rain_light, R.drawable.wu_ic_vector_freezing_rain_dark,
            true, R.drawable.wu_shape_weather_bg_rain_day, R.drawable.wu_shape_weather_bg_rain_night,
            R.color.wu_weather_rain_day, R.color.wu_weather_rain_night),
    /**
     * RAIN_SNOW jumps from 26 to 29, leaving 27 and 28 without an entry. It shares the sleet
     * background and colors with SLEET.
     */
    RAIN_SNOW(29,
            R.drawable.wu_ic_vector_rain_snow_light, R.drawable.wu_ic_vector_rain_snow_dark,
            true, R.drawable.wu_shape_weather_bg_sleet_day, R.drawable.wu_shape_weather_bg_sleet_night,
            R.color.wu_weather_sleet_day, R.color.wu_weather_sleet_night),
    HOT(30,
            R.drawable.wu_ic_vector_hot_light, R.drawable.wu_ic_vector_hot_dark,
            false, R.drawable.wu_shape_weather_bg_common_day, R.drawable.wu_shape_weather_bg_common_night,
            R.color.wu_weather_common_day, R.color.wu_weather_common_night),
    /**
     * COLD reuses the ICE icons, so with the shared common background, codes 24 and 31 look the
     * same.
     */
    COLD(31,
            R.drawable.wu_ic_vector_ice_light, R.drawable.wu_ic_vector_ice_dark,
            false, R.drawable.wu_shape_weather_bg_common_day, R.drawable.wu_shape_weather_bg_common_night,
            R.color.wu_weather_common_day, R.color.wu_weather_common_night),
    WINDY(32,
            R.drawable.wu_ic_vector_windy_light, R.drawable.wu_ic_vector_windy_dark,
            false, R.drawable.wu_shape_weather_bg_common_day, R.drawable.wu_shape_weather_bg_common_night,
            R.color.wu_weather_common_day, R.color.wu_weather_common_night),
    // 晚上天气
    CLEAR_NIGHT(33,
            R.drawable.wu_ic_vector_clear_night_light, R.drawable.wu_ic_vector_clear_night_dark,
            false, R.drawable.wu_shape_weather_bg_sunny_night, R.drawable.wu_shape_weather_bg_sunny_night,
            R.color.wu_weather_sunny_night, R.color.wu_weather_sunny_night),
    /**
     * Most night entries, CLEAR_NIGHT above included, repeat one night background in both
     * background slots and one night color in both color slots. For them, choosing by time of day
     * has no visible effect.
     */
    MOSTLY_CLEAR_NIGHT(34,
            R.drawable.wu_ic_vector_clear_night_light, R.drawable.wu_ic_vector_clear_night_dark,
            false, R.drawable.wu_shape_weather_bg_sunny_night, R.drawable.wu_shape_weather_bg_sunny_night,
            R.color.wu_weather_sunny_night, R.color.wu_weather_sunny_night),
    PARTLY_CLOUDY_NIGHT(35,
            R.drawable.wu_ic_vector_partly_cloudy_night_light, R.drawable.wu_ic_vector_partly_cloudy_night_dark,
            false, R.drawable.wu_shape_weather_bg_cloudy_night, R.drawable.wu_shape_weather_bg_cloudy_night,
            R.color.wu_weather_cloudy_night, R.color.wu_weather_cloudy_night),
    /**
     * INTERMITTENT_CLOUDS_NIGHT and MOSTLY_CLOUDY_NIGHT differ from the other night entries: their
     * day slots take the cloudy day background and color, so they do change with time of day.
     */
    INTERMITTENT_CLOUDS_NIGHT(36,
            R.drawable.wu_ic_vector_partly_cloudy_night_light, R.drawable.wu_ic_vector_partly_cloudy_night_dark,
            false, R.drawable.wu_shape_weather_bg_cloudy_day, R.drawable.wu_shape_weather_bg_cloudy_night,
            R.color.wu_weather_cloudy_day, R.color.wu_weather_cloudy_night),
    HAZY_MOONLIGHT_NIGHT(37,
            R.drawable.wu_ic_vector_hazy_moonlight_night_light, R.drawable.wu_ic_vector_hazy_moonlight_night_dark,
            false, R.drawable.wu_shape_weather_bg_cloudy_night, R.drawable.wu_shape_weather_bg_cloudy_night,
            R.color.wu_weather_cloudy_night, R.color.wu_weather_cloudy_night),
    MOSTLY_CLOUDY_NIGHT(38,
            R.drawable.wu_ic_vector_mostly_cloudy_night_light, R.drawable.wu_ic_vector_mostly_cloudy_night_dark,
            false, R.drawable.wu_shape_weather_bg_cloudy_day, R.drawable.wu_shape_weather_bg_cloudy_night,
            R.color.wu_weather_cloudy_day, R.color.wu_weather_cloudy_night),
    /**
     * Codes 39 and 40 share every resource, as do 41 and 42 and also 43 and 44 below.
     */
    PARTLY_CLOUDY_SHOWERS_NIGHT(39,
            R.drawable.wu_ic_vector_partly_cloudy_showers_night_light, R.drawable.wu_ic_vector_partly_cloudy_showers_night_dark,
            true, R.drawable.wu_shape_weather_bg_rain_night, R.drawable.wu_shape_weather_bg_rain_night,
            R.color.wu_weather_rain_night, R.color.wu_weather_rain_night),
    MOSTLY_CLOUDY_SHOWERS_NIGHT(40,
            R.drawable.wu_ic_vector_partly_cloudy_showers_night_light, R.drawable.wu_ic_vector_partly_cloudy_showers_night_dark,
            true, R.drawable.wu_shape_weather_bg_rain_night, R.drawable.wu_shape_weather_bg_rain_night,
            R.color.wu_weather_rain_night, R.color.wu_weather_rain_night),
    PARTLY_CLOUDY_T_STORMS_NIGHT(41,
            R.drawable.wu_ic_vector_partly_cloudy_t_storms_night_light, R.drawable.wu_ic_vector_partly_cloudy_t_storms_night_dark,
            true, R.drawable.wu_shape_weather_bg_thunderstorm_night, R.drawable.wu_shape_weather_bg_thunderstorm_night,
            R.color.wu_weather_thunderstorm_night, R.color.wu_weather_thunderstorm_night),
    MOSTLY_CLOUDY_T_STORMS_NIGHT(42,
            R.drawable.wu_ic_vector_partly_cloudy_t_storms_night_light, R.drawable.wu_ic_vector_partly_cloudy_t_storms_night_dark,
            true, R.drawable.wu_shape_weather_bg_thunderstorm_night, R.drawable.wu_shape_weather_bg_thunderstorm_night,
            R.color.wu_weather_thunderstorm_night, R.color.wu_weather_thunderstorm_night),
    /**
     * The final constant ends with a trailing comma before the semicolon, which Java accepts. A
     * new constant can therefore be added after it without touching this line's punctuation.
     */
    MOSTLY_CLOUDY_FLURRIES_NIGHT(43,
            R.drawable.wu_ic_vector_mostly_cloudy_flurries_night_light, R.drawable.wu_ic_vector_mostly_cloudy_flurries_night_dark,
            true, R.drawable.wu_shape_weather_bg_snow_night, R.drawable.wu_shape_weather_bg_snow_night,
            R.color.wu_weather_snow_night, R.color.wu_weather_snow_night),
    MOSTLY_CLOUDY_SNOW_NIGHT(44,
            R.drawable.wu_ic_vector_mostly_cloudy_flurries_night_light, R.drawable.wu_ic_vector_mostly_cloudy_flurries_night_dark,
            true, R.drawable.wu_shape_weather_bg_snow_night, R.drawable.wu_shape_weather_bg_snow_night,
            R.color.wu_weather_snow_night, R.color.wu_weather_snow_night),;

    /**
     * The code is the only final field and is unique across all 40 entries, so it is the value to
     * persist or match on. Resource IDs from R are generated at build time and can change between
     * builds.
     */
    public final int code;
    /**
     * Each entry's light and dark icons come from drawables sharing one base name, with light and
     * dark suffixes. A caller picks one of the two by theme.
     */
    public int lightIconRes;
    public int darkIconRes;
    /**
     * In the day-only entries both background fields hold the same drawable; in the general
     * entries they differ.
     */
    public int dayBackgroundRes;
    public int nightBackgroundRes;
    /**
     * Day and general entries pair a day color with the matching night color. Most night entries
     * store the night color in both fields.
     */
    public int dayColorRes;
    public int nightColorRes;

    /**
     * Enum constructors are implicitly private, so the constant list above is the only place
     * entries are created. A new condition needs a new constant supplying all eight arguments in
     * this order.
     */
    WeatherCondition(int code, int lightIconRes, int darkIconRes, boolean isRainy,
                     int dayBackgroundRes, int nightBackgroundRes,
                     int dayColorRes, int nightColorRes) {
        this.code = code;
        this.lightIconRes = lightIconRes;
        this.darkIconRes = darkIconRes;

        this.dayBackgroundRes = dayBackgroundRes;
        this.nightBackgroundRes = nightBackgroundRes;

        this.dayColorRes = dayColorRes;
        this.nightColorRes = nightColorRes;
    }
}
