/*
 * Each method concatenates the prefix with the value and writes the result at debug priority. A
 * null value becomes the text "null". With Logger2's default logLevel of Log.INFO (4), a debug
 * line (3) is dropped unless setLogLevel or enableFileLogging lowers the threshold to 3 or below.
 */
package app.logging;

import app.lifecycle2.Logger2;

/**
 * Builds one debug line from its parts and writes it to the given logger.
 */
public final class DebugLog {
    public static void logBoolean(String prefix, boolean value, Logger2 logger) {
        logger.debug(prefix + value);
    }

    public static void logFlag(String prefix, boolean value, Logger2 logger) {
        logger.debug(prefix + value);
    }

    public static void logResult(String prefix, boolean value, Logger2 logger) {
        logger.debug(prefix + value);
    }

    public static void log(String prefix, Object value, Logger2 logger) {
        logger.debug(prefix + value);
    }

    public static void logValue(String prefix, Object value, Logger2 logger) {
        logger.debug(prefix + value);
    }

    public static void logState(String prefix, boolean value, Logger2 logger) {
        logger.debug(prefix + value);
    }

    public static void print(String prefix, boolean value, Logger2 logger) {
        logger.debug(prefix + value);
    }
}
