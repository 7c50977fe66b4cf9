package app.dialog;

import app.lifecycle2.Logger2;

/**
 * Logs a text followed by a number at debug level.
 */
public final class ChooseDirectoryDialog {
    private ChooseDirectoryDialog() {
    }

    public static void logValue(String text, int value, Logger2 logger) {
        logger.debug(text + value);
    }
}
