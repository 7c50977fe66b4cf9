/*
 * Lists weather conditions, each with a numeric code and the drawable and color resources used to
 * show it. Every constant passes eight values to the constructor, which keeps the code and six
 * resource ids in public final fields; the constants have no behaviour of their own. Many
 * constants share the same drawables and colors, so changing one resource id in an entry leaves
 * the others untouched, while renaming a shared resource affects several conditions at once.
 */
package app.weather;

import one.browser.video.downloader.web.navigation.R;

/**
 * Codes rise in declaration order from 1 to 44 but skip 9, 10, 27 and 28. The code equals the
 * ordinal plus one only for the first eight constants; FOG, for example, has ordinal 8 and code
 * 11.
 */
public enum WeatherCondition {
    /**
     * Each entry lists, in order: code, day icon, night icon, a boolean, background, alternate
     * background, color and alternate color. SUNNY_DAY and MOSTLY_SUNNY_DAY carry identical values
     * apart from the code.
     */
    SUNNY_DAY(1, R.drawable.weather_sunny_day_icon, R.drawable.weather_sunny_day_night_icon, false, R.drawable.weather_sunny_day_background, R.drawable.weather_sunny_day_background, R.color.weather_sunny_day_color, R.color.weather_sunny_day_alt_color),
    MOSTLY_SUNNY_DAY(2, R.drawable.weather_sunny_day_icon, R.drawable.weather_sunny_day_night_icon, false, R.drawable.weather_sunny_day_background, R.drawable.weather_sunny_day_background, R.color.weather_sunny_day_color, R.color.weather_sunny_day_alt_color),
    /**
     * PARTLY_SUNNY_DAY and INTERMITTENT_CLOUDS_DAY share the partly sunny icons but keep the sunny
     * background and colors of the two constants above.
     */
    PARTLY_SUNNY_DAY(3, R.drawable.weather_partly_sunny_day_icon, R.drawable.weather_partly_sunny_day_night_icon, false, R.drawable.weather_sunny_day_background, R.drawable.weather_sunny_day_background, R.color.weather_sunny_day_color, R.color.weather_sunny_day_alt_color),
    INTERMITTENT_CLOUDS_DAY(4, R.drawable.weather_partly_sunny_day_icon, R.drawable.weather_partly_sunny_day_night_icon, false, R.drawable.weather_sunny_day_background, R.drawable.weather_sunny_day_background, R.color.weather_sunny_day_color, R.color.weather_sunny_day_alt_color),
    /**
     * HAZY_SUNSHINE_DAY owns the hazy resources. MOSTLY_CLOUDY_DAY below borrows its backgrounds
     * and colors while keeping its own icons.
     */
    HAZY_SUNSHINE_DAY(5, R.drawable.weather_hazy_sunshine_day_icon, R.drawable.weather_hazy_sunshine_day_night_icon, false, R.drawable.weather_hazy_sunshine_day_background, R.drawable.weather_hazy_sunshine_day_background, R.color.weather_hazy_sunshine_day_color, R.color.weather_hazy_sunshine_day_alt_color),
    MOSTLY_CLOUDY_DAY(6, R.drawable.weather_mostly_cloudy_day_icon, R.drawable.weather_mostly_cloudy_day_night_icon, false, R.drawable.weather_hazy_sunshine_day_background, R.drawable.weather_hazy_sunshine_day_background, R.color.weather_hazy_sunshine_day_color, R.color.weather_hazy_sunshine_day_alt_color),
    /**
     * CLOUDY and DREARY are identical apart from the code. Unlike the day constants above, they
     * point the alternate background at a separate drawable.
     */
    CLOUDY(7, R.drawable.weather_cloudy_icon, R.drawable.weather_cloudy_night_icon, false, R.drawable.weather_cloudy_background, R.drawable.weather_cloudy_alt_background, R.color.weather_cloudy_color, R.color.weather_cloudy_alt_color),
    DREARY(8, R.drawable.weather_cloudy_icon, R.drawable.weather_cloudy_night_icon, false, R.drawable.weather_cloudy_background, R.drawable.weather_cloudy_alt_background, R.color.weather_cloudy_color, R.color.weather_cloudy_alt_color),
    FOG(11, R.drawable.weather_fog_icon, R.drawable.weather_fog_night_icon, false, R.drawable.weather_fog_background, R.drawable.weather_fog_alt_background, R.color.weather_fog_color, R.color.weather_fog_alt_color),
    /**
     * SHOWERS owns the showers backgrounds and colors. RAIN and FREEZING_RAIN below reuse them
     * with their own icons.
     */
    SHOWERS(12, R.drawable.weather_showers_icon, R.drawable.weather_showers_night_icon, true, R.drawable.weather_showers_background, R.drawable.weather_showers_alt_background, R.color.weather_showers_color, R.color.weather_showers_alt_color),
    /**
     * The two shower day variants share icons, a single background used for both slots, and
     * colors, so they differ only in code. The two storm day variants after them follow the same
     * pattern.
     */
    MOSTLY_CLOUDY_SHOWERS_DAY(13, R.drawable.weather_mostly_cloudy_showers_day_icon, R.drawable.weather_mostly_cloudy_showers_day_night_icon, true, R.drawable.weather_mostly_cloudy_showers_day_background, R.drawable.weather_mostly_cloudy_showers_day_background, R.color.weather_mostly_cloudy_showers_day_color, R.color.weather_mostly_cloudy_showers_day_alt_color),
    PARTLY_SUNNY_SHOWERS_DAY(14, R.drawable.weather_mostly_cloudy_showers_day_icon, R.drawable.weather_mostly_cloudy_showers_day_night_icon, true, R.drawable.weather_mostly_cloudy_showers_day_background, R.drawable.weather_mostly_cloudy_showers_day_background, R.color.weather_mostly_cloudy_showers_day_color, R.color.weather_mostly_cloudy_showers_day_alt_color),
    T_STORMS(15, R.drawable.weather_t_storms_icon, R.drawable.weather_t_storms_night_icon, true, R.drawable.weather_t_storms_background, R.drawable.weather_t_storms_alt_background, R.color.weather_t_storms_color, R.color.weather_t_storms_alt_color),
    MOSTLY_CLOUDY_T_STORMS_DAY(16, R.drawable.weather_mostly_cloudy_t_storms_day_icon, R.drawable.weather_mostly_cloudy_t_storms_day_night_icon, true, R.drawable.weather_mostly_cloudy_t_storms_day_background, R.drawable.weather_mostly_cloudy_t_storms_day_background, R.color.weather_mostly_cloudy_t_storms_day_color, R.color.weather_mostly_cloudy_t_storms_day_alt_color),
    PARTLY_SUNNY_T_STORMS_DAY(17, R.drawable.weather_mostly_cloudy_t_storms_day_icon, R.drawable.weather_mostly_cloudy_t_storms_day_night_icon, true, R.drawable.weather_mostly_cloudy_t_storms_day_background, R.drawable.weather_mostly_cloudy_t_storms_day_background, R.color.weather_mostly_cloudy_t_storms_day_color, R.color.weather_mostly_cloudy_t_storms_day_alt_color),
    RAIN(18, R.drawable.weather_rain_icon, R.drawable.weather_rain_night_icon, true, R.drawable.weather_showers_background, R.drawable.weather_showers_alt_background, R.color.weather_showers_color, R.color.weather_showers_alt_color),
    /**
     * FLURRIES and SNOW are identical apart from the code. They own the flurries resources that
     * the cloudy flurries and snow constants reuse.
     */
    FLURRIES(19, R.drawable.weather_flurries_icon, R.drawable.weather_flurries_night_icon, false, R.drawable.weather_flurries_background, R.drawable.weather_flurries_alt_background, R.color.weather_flurries_color, R.color.weather_flurries_alt_color),
    /**
     * These flurries day variants are identical apart from the code and put the plain flurries
     * background in both background slots, not the alternate one.
     */
    MOSTLY_CLOUDY_FLURRIES_DAY(20, R.drawable.weather_mostly_cloudy_flurries_day_icon, R.drawable.weather_mostly_cloudy_flurries_day_night_icon, true, R.drawable.weather_flurries_background, R.drawable.weather_flurries_background, R.color.weather_flurries_color, R.color.weather_flurries_alt_color),
    PARTLY_SUNNY_FLURRIES_DAY(21, R.drawable.weather_mostly_cloudy_flurries_day_icon, R.drawable.weather_mostly_cloudy_flurries_day_night_icon, true, R.drawable.weather_flurries_background, R.drawable.weather_flurries_background, R.color.weather_flurries_color, R.color.weather_flurries_alt_color),
    SNOW(22, R.drawable.weather_flurries_icon, R.drawable.weather_flurries_night_icon, false, R.drawable.weather_flurries_background, R.drawable.weather_flurries_alt_background, R.color.weather_flurries_color, R.color.weather_flurries_alt_color),
    /**
     * MOSTLY_CLOUDY_SNOW_DAY has its own icons but the same backgrounds and colors as the flurries
     * day variants above.
     */
    MOSTLY_CLOUDY_SNOW_DAY(23, R.drawable.weather_mostly_cloudy_snow_day_icon, R.drawable.weather_mostly_cloudy_snow_day_night_icon, true, R.drawable.weather_flurries_background, R.drawable.weather_flurries_background, R.color.weather_flurries_color, R.color.weather_flurries_alt_color),
    /**
     * ICE owns the ice backgrounds and colors, which HOT, COLD and WINDY reuse. COLD also takes
     * the ice icons and the same boolean, so ICE and COLD differ only in code.
     */
    ICE(24, R.drawable.weather_ice_icon, R.drawable.weather_ice_night_icon, false, R.drawable.weather_ice_background, R.drawable.weather_ice_alt_background, R.color.weather_ice_color, R.color.weather_ice_alt_color),
    /**
     * SLEET owns the sleet resources that RAIN_SNOW reuses with its own icons.
     */
    SLEET(25, R.drawable.weather_sleet_icon, R.drawable.weather_sleet_night_icon, true, R.drawable.weather_sleet_background, R.drawable.weather_sleet_alt_background, R.color.weather_sleet_color, R.color.weather_sleet_alt_color),
    FREEZING_RAIN(26, R.drawable.weather_freezing_rain_icon, R.drawable.weather_freezing_rain_night_icon, true, R.drawable.weather_showers_background, R.drawable.weather_showers_alt_background, R.color.weather_showers_color, R.color.weather_showers_alt_color),
    RAIN_SNOW(29, R.drawable.weather_rain_snow_icon, R.drawable.weather_rain_snow_night_icon, true, R.drawable.weather_sleet_background, R.drawable.weather_sleet_alt_background, R.color.weather_sleet_color, R.color.weather_sleet_alt_color),
    HOT(30, R.drawable.weather_hot_icon, R.drawable.weather_hot_night_icon, false, R.drawable.weather_ice_background, R.drawable.weather_ice_alt_background, R.color.weather_ice_color, R.color.weather_ice_alt_color),
    COLD(31, R.drawable.weather_ice_icon, R.drawable.weather_ice_night_icon, false, R.drawable.weather_ice_background, R.drawable.weather_ice_alt_background, R.color.weather_ice_color, R.color.weather_ice_alt_color),
    WINDY(32, R.drawable.weather_windy_icon, R.drawable.weather_windy_night_icon, false, R.drawable.weather_ice_background, R.drawable.weather_ice_alt_background, R.color.weather_ice_color, R.color.weather_ice_alt_color),
    /**
     * CLEAR_NIGHT and MOSTLY_CLEAR_NIGHT are identical apart from the code and use the sunny
     * alternate color in both color slots.
     */
    CLEAR_NIGHT(33, R.drawable.weather_clear_night_icon, R.drawable.weather_clear_night_night_icon, false, R.drawable.weather_clear_night_background, R.drawable.weather_clear_night_background, R.color.weather_sunny_day_alt_color, R.color.weather_sunny_day_alt_color),
    MOSTLY_CLEAR_NIGHT(34, R.drawable.weather_clear_night_icon, R.drawable.weather_clear_night_night_icon, false, R.drawable.weather_clear_night_background, R.drawable.weather_clear_night_background, R.color.weather_sunny_day_alt_color, R.color.weather_sunny_day_alt_color),
    /**
     * PARTLY_CLOUDY_NIGHT and HAZY_MOONLIGHT_NIGHT use the hazy alternate color twice.
     * INTERMITTENT_CLOUDS_NIGHT and MOSTLY_CLOUDY_NIGHT instead keep the hazy day color first and
     * the hazy day background as their main background.
     */
    PARTLY_CLOUDY_NIGHT(35, R.drawable.weather_partly_cloudy_night_icon, R.drawable.weather_partly_cloudy_night_night_icon, false, R.drawable.weather_partly_cloudy_night_background, R.drawable.weather_partly_cloudy_night_background, R.color.weather_hazy_sunshine_day_alt_color, R.color.weather_hazy_sunshine_day_alt_color),
    INTERMITTENT_CLOUDS_NIGHT(36, R.drawable.weather_partly_cloudy_night_icon, R.drawable.weather_partly_cloudy_night_night_icon, false, R.drawable.weather_hazy_sunshine_day_background, R.drawable.weather_partly_cloudy_night_background, R.color.weather_hazy_sunshine_day_color, R.color.weather_hazy_sunshine_day_alt_color),
    HAZY_MOONLIGHT_NIGHT(37, R.drawable.weather_hazy_moonlight_night_icon, R.drawable.weather_hazy_moonlight_night_night_icon, false, R.drawable.weather_partly_cloudy_night_background, R.drawable.weather_partly_cloudy_night_background, R.color.weather_hazy_sunshine_day_alt_color, R.color.weather_hazy_sunshine_day_alt_color),
    MOSTLY_CLOUDY_NIGHT(38, R.drawable.weather_mostly_cloudy_night_icon, R.drawable.weather_mostly_cloudy_night_night_icon, false, R.drawable.weather_hazy_sunshine_day_background, R.drawable.weather_partly_cloudy_night_background, R.color.weather_hazy_sunshine_day_color, R.color.weather_hazy_sunshine_day_alt_color),
    /**
     * The shower and storm night pairs take the day conditions' alternate backgrounds and
     * alternate colors for both slots, and each pair shares its icons, so the two constants in a
     * pair differ only in code.
     */
    PARTLY_CLOUDY_SHOWERS_NIGHT(39, R.drawable.weather_partly_cloudy_showers_night_icon, R.drawable.weather_partly_cloudy_showers_night_night_icon, true, R.drawable.weather_showers_alt_background, R.drawable.weather_showers_alt_background, R.color.weather_showers_alt_color, R.color.weather_showers_alt_color),
    MOSTLY_CLOUDY_SHOWERS_NIGHT(40, R.drawable.weather_partly_cloudy_showers_night_icon, R.drawable.weather_partly_cloudy_showers_night_night_icon, true, R.drawable.weather_showers_alt_background, R.drawable.weather_showers_alt_background, R.color.weather_showers_alt_color, R.color.weather_showers_alt_color),
    PARTLY_CLOUDY_T_STORMS_NIGHT(41, R.drawable.weather_partly_cloudy_t_storms_night_icon, R.drawable.weather_partly_cloudy_t_storms_night_night_icon, true, R.drawable.weather_t_storms_alt_background, R.drawable.weather_t_storms_alt_background, R.color.weather_t_storms_alt_color, R.color.weather_t_storms_alt_color),
    MOSTLY_CLOUDY_T_STORMS_NIGHT(42, R.drawable.weather_partly_cloudy_t_storms_night_icon, R.drawable.weather_partly_cloudy_t_storms_night_night_icon, true, R.drawable.weather_t_storms_alt_background, R.drawable.weather_t_storms_alt_background, R.color.weather_t_storms_alt_color, R.color.weather_t_storms_alt_color),
    /**
     * The flurries and snow night constants follow the same pattern with the flurries alternate
     * resources and are identical apart from the code.
     */
    MOSTLY_CLOUDY_FLURRIES_NIGHT(43, R.drawable.weather_mostly_cloudy_flurries_night_icon, R.drawable.weather_mostly_cloudy_flurries_night_night_icon, true, R.drawable.weather_flurries_alt_background, R.drawable.weather_flurries_alt_background, R.color.weather_flurries_alt_color, R.color.weather_flurries_alt_color),
    MOSTLY_CLOUDY_SNOW_NIGHT(44, R.drawable.weather_mostly_cloudy_flurries_night_icon, R.drawable.weather_mostly_cloudy_flurries_night_night_icon, true, R.drawable.weather_flurries_alt_background, R.drawable.weather_flurries_alt_background, R.color.weather_flurries_alt_color, R.color.weather_flurries_alt_color);

    /**
     * Holds the alternate background drawable; for many constants it is the same id as
     * backgroundRes.
     */
    public final int altBackgroundRes;
    public final int altColorRes;
    public final int backgroundRes;
    /**
     * The condition code is unique across the constants and, past DREARY, no longer matches the
     * ordinal plus one.
     */
    public final int code;
    public final int colorRes;
    public final int iconRes;
    public final int nightIconRes;

    /**
     * The boolean sits fourth, between the two icons and the two backgrounds, so new or edited
     * entries must keep this order or resource ids land in the wrong fields.
     */
    WeatherCondition(int code, int iconRes, int nightIconRes, boolean precipitation, int backgroundRes, int altBackgroundRes, int colorRes, int altColorRes) {
        this.code = code;
        this.iconRes = iconRes;
        this.nightIconRes = nightIconRes;
        this.backgroundRes = backgroundRes;
        this.altBackgroundRes = altBackgroundRes;
        this.colorRes = colorRes;
        this.altColorRes = altColorRes;
    }
}
