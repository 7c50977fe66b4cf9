/*
 * Static helpers for network transfers: one builds an OkHttp client with short timeouts, one turns
 * a byte rate into a bucket label such as "150-200MBps", and one splits a bit rate into a scaled
 * number and a unit label.
 */
package app.transfer;

import app.callback2.DispatchAdapter;
import app.storage.MultiCallback;

import app.common.Pair2;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class TransferUtils {

    /**
     * Each row is {minimum speed, bucket width} in bytes, ordered from highest minimum to lowest
     * so the first match wins; the zero row catches any non-negative speed.
     */
    public static final long[][] SPEED_TIERS = {
        {500L * 1024L * 1024L, 100L * 1024L * 1024L},
        {100L * 1024L * 1024L, 50L * 1024L * 1024L},
        {10L * 1024L * 1024L,  10L * 1024L * 1024L},
        {1L * 1024L * 1024L,   1L * 1024L * 1024L},
        {0L,                   100L * 1024L}
    };

    public static OkHttpClient createClient() {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        final TimeUnit timeUnit = TimeUnit.SECONDS;
        // Connect, read and write each time out after two seconds.
        builder.connectTimeout(2L, timeUnit);
        builder.readTimeout(2L, timeUnit);
        builder.writeTimeout(2L, timeUnit);
        return new OkHttpClient(builder);
    }

    public static String formatSpeedRange(final long speed) {
        for (final long[] tier : SPEED_TIERS) {
            if (speed >= tier[0]) {
                final long unit = tier[1];
                if (unit >= 1024L * 1024L) {
                    // Example: 150 MiB/s matches the second row with a 50 MiB width, so speed /
                    // unit = 3, lower = 150, upper = 200, giving "150-200MBps".
                    final long lower = (speed / unit) * unit / (1024L * 1024L);
                    final long upper = (speed / unit + 1) * unit / (1024L * 1024L);
                    return lower + "-" + upper + "MBps";
                }
                // Below 1 MiB the width is 100 KiB: 256000 bytes gives speed / unit = 2, so
                // "200-300KBps".
                final long lower = (speed / unit) * unit / 1024L;
                final long upper = (speed / unit + 1) * unit / 1024L;
                return lower + "-" + upper + "KBps";
            }
        }

        // Reached only for negative speeds.
        return "Unknown";
    }

    public static Pair2 formatBitrate(final long bitsPerSecond) {
        if (bitsPerSecond == 0) {
            return new Pair2("0", "bps");
        }
        // Below 1024 the raw count is shown unscaled.
        if (bitsPerSecond < 1024L) {
            return new Pair2(
                    DispatchAdapter.appendNumber(bitsPerSecond, ""),
                    "bps");
        }

        // exp is the largest power of 1024 not above the value; for 2,000,000 bps it is 2, so the
        // unit letter is M and the number is "1.91".
        final int exp = (int) (Math.log(bitsPerSecond) / Math.log(1024));
        final String unit = "" + "KMGTPE".charAt(exp - 1);
        return new Pair2(
                String.format(Locale.US, "%.2f", bitsPerSecond / Math.pow(1024, exp)),
                MultiCallback.concat2(unit, "bps"));
    }
}
