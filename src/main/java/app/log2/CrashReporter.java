package app.log2;

import app.lifecycle2.Logger2;

/**
 * Process-wide reporter of caught exceptions that the app wants to hear about: each one is
 * written to the log at error level.
 */
public final class CrashReporter {
    public static final Logger2 LOG = new Logger2("CrashReporter");
    private static volatile CrashReporter instance;

    public static CrashReporter getInstance() {
        if (instance == null) {
            synchronized (CrashReporter.class) {
                if (instance == null) {
                    instance = new CrashReporter();
                }
            }
        }
        return instance;
    }

    public void report(Throwable throwable) {
        LOG.error("Caught exception reported", throwable);
    }

    public void logException(Throwable throwable) {
        report(throwable);
    }
}
