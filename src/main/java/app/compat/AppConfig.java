package app.compat;

import app.lifecycle2.Logger2;

/**
 * Logs a text followed by a number (a task id or a size).
 */
public final class AppConfig {
    private AppConfig() {
    }

    public static void logWithId(String text, long id, Logger2 logger) {
        logger.info(text + id);
    }

    public static void logInfo(String text, long value, Logger2 logger) {
        logger.info(text + value);
    }
}
