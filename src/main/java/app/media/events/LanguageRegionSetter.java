/*
 * Static helper that writes a language region into a TrackChangeEvent builder.
 */
package app.media.events;

import android.media.metrics.TrackChangeEvent;

public final class LanguageRegionSetter {
    public static void setLanguageRegion(TrackChangeEvent.Builder builder, String languageRegion) {
        builder.setLanguageRegion(languageRegion); }
}
