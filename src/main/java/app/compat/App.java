package app.compat;

import app.lifecycle2.Logger2;

/**
 * Logs a text followed by a number (a task id or a size).
 */
public final class App {
    private App() {
    }

    public static void logWithId(String text, long id, Logger2 logger) {
        logger.info(text + id);
    }
}
