package ads2;

import app.lifecycle2.Logger2;

/** Logging shorthand kept from the build: a message that ends with a number. */
public final class LogUtil {
    private LogUtil() {
    }

    /** Appends the value to the message and logs it at info level. */
    public static void appendAndLog(StringBuilder message, long value, Logger2 logger) {
        logger.info(message.append(value).toString());
    }
}
