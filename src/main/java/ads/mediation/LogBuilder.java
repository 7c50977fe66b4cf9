/*
 * Appends a prefix, a long value and a suffix, in that order, to a StringBuilder that is building
 * a log message.
 */
package ads.mediation;

public final class LogBuilder {
    public static void appendDelay(long value, String prefix, String suffix, StringBuilder builder) {
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
    }
}
