package speedutil;

import java.util.Locale;

import speedmodel.SpeedValue;

/**
 * Formats the speed test's speeds (bytes per second) for the gauge, the result texts and the
 * result event.
 */
public final class ClientFactory {
    private static final String[] UNITS = {"B/s", "KB/s", "MB/s", "GB/s"};

    private ClientFactory() {
    }

    /** The speed as a number with one decimal and its unit; below 1 KB/s it stays in B/s. */
    public static SpeedValue splitSpeed(long bytesPerSecond) {
        double value = Math.max(bytesPerSecond, 0L);
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new SpeedValue(String.format(Locale.US, "%.1f", value), UNITS[unit]);
    }

    /** The speed as one text, such as "5.0 MB/s". */
    public static String formatBytes(long bytesPerSecond) {
        SpeedValue split = splitSpeed(bytesPerSecond);
        return split.value + " " + split.unit;
    }
}
