package app.callback2;

import app.lifecycle2.Logger2;

/**
 * Builders for file names, paths and log lines.
 */
public final class FileNameBuilder {

    /** A builder that starts with the given text. */
    public static StringBuilder newBuilder(String start) {
        StringBuilder builder = new StringBuilder();
        builder.append(start);
        return builder;
    }

    public static StringBuilder of(String start) {
        return newBuilder(start);
    }

    public static StringBuilder create(String start) {
        return newBuilder(start);
    }

    public static StringBuilder fromBase(String start) {
        return newBuilder(start);
    }

    /** Appends the four parts in order. */
    public static void appendAll(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }

    /** Appends name, separator, value and the closing delimiter, e.g. "key=value,". */
    public static void appendPair(StringBuilder builder, String name, String separator, String value, String end) {
        appendAll(builder, name, separator, value, end);
    }

    /** Logs prefix + value + suffix at debug level. */
    public static void logMessage(String prefix, int value, String suffix, Logger2 logger) {
        logger.d(prefix + value + suffix);
    }

    public static void log(String prefix, int value, String suffix, Logger2 logger) {
        logMessage(prefix, value, suffix, logger);
    }
}
