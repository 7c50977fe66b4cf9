/*
 * Static helpers for debug output to a passed-in Logger2. Four methods join a prefix and a value
 * by string concatenation, so a null value appears as "null".
 */
package app.logging;

import app.lifecycle2.Logger2;

/**
 * Builds one debug line from its parts and writes it to the given logger.
 */
public final class LogHelper {
    public static void appendAndLog(StringBuilder builder, Object value, Logger2 logger) {
        // The caller's builder is changed in place, so each later call logs all text appended so
        // far.
        builder.append(value);
        logger.debug(builder.toString());
    }

    public static void logWithIndex(String prefix, int index, Logger2 logger) {
        logger.debug(prefix + index);
    }

    public static void debugWithValue(String prefix, Object value, Logger2 logger) {
        logger.debug(prefix + value);
    }

    public static void log(String prefix, Object value, Logger2 logger) {
        logger.debug(prefix + value);
    }

    public static void logValue(String prefix, Object value, Logger2 logger) {
        logger.debug(prefix + value);
    }
}
