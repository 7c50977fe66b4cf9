package app.logging;

import logkit.LogKitFactory;
import logkit.LogKitLogger;

/**
 * Holds a logger tagged with this class. Each instance builds its own.
 */
public final class LoggerHolder {
    public final LogKitLogger log = LogKitFactory.forClass(LoggerHolder.class);
}
