/*
 * Static helper that writes a language into a TrackChangeEvent builder.
 */
package app.media.events;

import android.media.metrics.TrackChangeEvent;

public final class LanguageSetter {
    public static void setLanguage(TrackChangeEvent.Builder builder, String string) {
        builder.setLanguage(string); }
}
