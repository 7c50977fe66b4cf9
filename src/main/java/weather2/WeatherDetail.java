/*
 * Lists the detail rows of a weather view. Each row pairs a string key with an icon drawable ID
 * and a name string ID. Iterating values() yields the rows in declaration order, so reordering the
 * constants reorders them.
 */
package weather2;

import one.browser.video.downloader.web.navigation.R;

public enum WeatherDetail {
    HUMIDITY("humidity", R.drawable.wu_ic_vector_humidity,
            R.string.wu_name_humidity),
    POSSIBLE_RAIN("possibleRain", R.drawable.wu_ic_vector_possible_rain,
            R.string.wu_name_possible_rain),
    UV_INDEX("uvIndex", R.drawable.wu_ic_vector_uv_index,
            R.string.wu_name_uv_index),
    DEW_POINT("dewPoint", R.drawable.wu_ic_vector_dew_point,
            R.string.wu_name_dew_point),
    PRESSURE("pressure", R.drawable.wu_ic_vector_pressure,
            R.string.wu_name_pressure),
    VISIBILITY("visibility", R.drawable.wu_ic_vector_visibility,
            R.string.wu_name_visibility),
    AIR_QUALITY("airQuality", R.drawable.wu_ic_vector_air_quality,
            R.string.wu_name_air_quality),
    SUNRISE_SUNSET("sunriseSunset", R.drawable.wu_ic_vector_sunrise_sunset,
            R.string.wu_name_sunrise_sunset),
    ;

    public int iconRes;
    /**
     * nameRes is a string resource ID, not text. It has to be resolved through a Context before it
     * is shown.
     */
    public final int nameRes;

    WeatherDetail(String key, int iconRes, int nameRes) {
        this.iconRes = iconRes;
        this.nameRes = nameRes;
    }
}
