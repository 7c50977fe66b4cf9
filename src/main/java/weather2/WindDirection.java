/*
 * Maps compass directions, from their abbreviations, to arrow icons. The eight principal and
 * diagonal directions each have their own drawable. The eight three-letter directions reuse the
 * icon of the diagonal they lie beside: for example, WSW and SSW both show the southwest arrow.
 */
package weather2;

import androidx.annotation.NonNull;

import one.browser.video.downloader.web.navigation.R;

public enum WindDirection {
    EAST("E", R.drawable.wu_ic_vector_wind_east),
    SOUTH("S", R.drawable.wu_ic_vector_wind_south),
    WEST("W", R.drawable.wu_ic_vector_wind_west),
    NORTH("N", R.drawable.wu_ic_vector_wind_north),
    SOUTHEAST("SE", R.drawable.wu_ic_vector_wind_southeast),
    NORTHEAST("NE", R.drawable.wu_ic_vector_wind_northeast),
    SOUTHWEST("SW", R.drawable.wu_ic_vector_wind_southwest),
    NORTHWEST("NW", R.drawable.wu_ic_vector_wind_northwest),
    /**
     * The constant names reverse the letter order of the abbreviations: SOUTHWEST_WEST holds
     * "WSW". Match on abbreviation rather than deriving it from the name.
     */
    SOUTHWEST_WEST("WSW", R.drawable.wu_ic_vector_wind_southwest),
    SOUTHWEST_SOUTH("SSW", R.drawable.wu_ic_vector_wind_southwest),
    SOUTHEAST_EAST("ESE", R.drawable.wu_ic_vector_wind_southeast),
    SOUTHEAST_SOUTH("SSE", R.drawable.wu_ic_vector_wind_southeast),
    NORTHEAST_EAST("ENE", R.drawable.wu_ic_vector_wind_northeast),
    NORTHEAST_NORTH("NNE", R.drawable.wu_ic_vector_wind_northeast),
    NORTHWEST_WEST("WNW", R.drawable.wu_ic_vector_wind_northwest),
    NORTHWEST_NORTH("NNW", R.drawable.wu_ic_vector_wind_northwest),
    ;

    /**
     * The abbreviation is final and annotated non-null. Every constant passes an upper-case
     * literal of one to three letters.
     */
    @NonNull
    public final String abbreviation;
    public int iconRes;

    WindDirection(String abbreviation, int iconRes) {
        this.abbreviation = abbreviation;
        this.iconRes = iconRes;
    }
}
