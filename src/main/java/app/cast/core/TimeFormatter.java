package app.cast.core;

import java.util.Locale;

/**
 * A position in milliseconds as the UPnP AVTransport time form "HH:MM:SS" (whole seconds), as
 * Seek with unit REL_TIME expects it.
 */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static String format(long positionMillis) {
        long totalSeconds = Math.max(0L, positionMillis) / 1000L;
        long hours = totalSeconds / 3600L;
        long minutes = (totalSeconds % 3600L) / 60L;
        long seconds = totalSeconds % 60L;
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
    }
}
