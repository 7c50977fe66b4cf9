package cast;

import java.util.Locale;

/**
 * Converts between milliseconds and the UPnP AVTransport time text "H:MM:SS" (hours may have more
 * digits; seconds may carry a fraction, as in "0:01:02.500").
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /** 62500 ms gives "00:01:02"; the part below a second is dropped, a negative time counts as 0. */
    public static String formatTime(long millis) {
        long seconds = Math.max(0L, millis) / 1000L;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600L, (seconds / 60L) % 60L, seconds % 60L);
    }

    /**
     * "0:01:02.500" gives 62500. Null, an empty text and one that is not a time (a renderer may
     * answer "NOT_IMPLEMENTED") give 0.
     */
    public static long parseTime(String time) {
        if (time == null) {
            return 0L;
        }
        String[] parts = time.trim().split(":");
        if (parts.length != 3) {
            return 0L;
        }
        try {
            long hours = Long.parseLong(parts[0].trim());
            long minutes = Long.parseLong(parts[1].trim());
            double seconds = Double.parseDouble(parts[2].trim());
            return (hours * 3600L + minutes * 60L) * 1000L + Math.round(seconds * 1000.0);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
