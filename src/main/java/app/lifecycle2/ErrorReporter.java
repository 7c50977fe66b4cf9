package app.lifecycle2;

/**
 * Process-wide reporter of caught faults that the app wants to hear about: each exception or
 * message is written to the log at error level.
 */
public final class ErrorReporter {
    public static final Logger2 LOG = new Logger2("ErrorReporter");
    private static volatile ErrorReporter instance;

    public static ErrorReporter getInstance() {
        if (instance == null) {
            synchronized (ErrorReporter.class) {
                if (instance == null) {
                    instance = new ErrorReporter();
                }
            }
        }
        return instance;
    }

    public void report(Throwable throwable) {
        LOG.error("Caught exception reported", throwable);
    }

    public static void report(String message) {
        LOG.error(message);
    }

    public static void reportFailure(String message) {
        report(message);
    }
}
