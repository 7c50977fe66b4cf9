/*
 * Holds the shared logging config, logger and executor in static fields; checkInitialized throws
 * IllegalStateException until initialized is set to true.
 */
package app.log;

import executor.LogExecutor;

public final class LogCenter {
    public static LogConfig config;
    public static Logger2 logger;
    public static LogExecutor executor;
    public static boolean initialized;

    public static void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Do you forget to initialize XLog?");
        }
    }
}
