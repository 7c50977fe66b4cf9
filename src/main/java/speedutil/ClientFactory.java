package speedutil;

import java.util.Locale;

import speedmodel.SpeedValue;

/**
 * Formats the speed test's speeds (bits per second, as SpeedTester measures them) for the gauge,
 * the result texts and the result event.
 */
public final class ClientFactory {
    private static final String[] UNITS = {"bps", "Kbps", "Mbps", "Gbps"};

    private ClientFactory() {
    }

    /** The speed as a number with one decimal and its unit; below 1 Kbps it stays in bps. */
    public static SpeedValue splitSpeed(long bitsPerSecond) {
        double value = Math.max(bitsPerSecond, 0L);
        int unit = 0;
        while (value >= 1000 && unit < UNITS.length - 1) {
            value /= 1000;
            unit++;
        }
        return new SpeedValue(String.format(Locale.US, "%.1f", value), UNITS[unit]);
    }

    /** The speed as one text, such as "5.0 Mbps". */
    public static String formatBytes(long bitsPerSecond) {
        SpeedValue split = splitSpeed(bitsPerSecond);
        return split.value + " " + split.unit;
    }
}
