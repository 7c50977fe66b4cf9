/*
 * Static helpers that each make one message and hand it to the given Logger2's debug. The two
 * builder methods extend a caller-owned StringBuilder in place. The other methods concatenate
 * their parts, so a null Object value becomes "null".
 */
package app.logging;

import app.lifecycle2.Logger2;

/**
 * Builds one debug line from its parts and writes it to the given logger.
 */
public final class LogUtils {
    public static void appendAndLog(StringBuilder builder, Object value, Logger2 logger) {
        builder.append(value);
        logger.debug(builder.toString());
    }

    public static void logAppended(StringBuilder builder, String suffix, Logger2 logger) {
        // The suffix stays in the builder, so repeated calls log ever longer lines.
        builder.append(suffix);
        logger.debug(builder.toString());
    }

    public static void debugWithValue(String prefix, int value, Logger2 logger) {
        logger.debug(prefix + value);
    }

    public static void logValue(String prefix, Object value, Logger2 logger) {
        logger.debug(prefix + value);
    }

    public static void logWithPosition(String prefix, Object value, Logger2 logger) {
        logger.debug(prefix + value);
    }

    public static void logCount(String prefix, Object value, Logger2 logger) {
        logger.debug(prefix + value);
    }

    public static void debug(String prefix, Object value, Logger2 logger) {
        logger.debug(prefix + value);
    }

    public static void logJoined(String prefix, int value, String suffix, Logger2 logger) {
        // The int is turned to text between the two strings: prefix "Item ", value 3 and suffix "
        // done" log "Item 3 done".
        logger.debug(prefix + value + suffix);
    }
}
