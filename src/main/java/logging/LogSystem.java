package logging;

/** The process-wide log setup that the application installs at start. */
public final class LogSystem {
    public static boolean initialized;
    public static LogConfiguration configuration;
    public static LogPrinter printer;
    public static Logger logger;

    private LogSystem() {
    }
}
