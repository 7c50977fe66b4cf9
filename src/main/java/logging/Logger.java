package logging;

/** Prints lines at or above the configuration's level through its printer, under its tag. */
public final class Logger {
    public LogConfiguration configuration;
    public LogPrinter printer;

    public void println(int logLevel, String msg) {
        if (configuration == null || printer == null || logLevel < configuration.logLevel) {
            return;
        }
        printer.println(logLevel, configuration.tag, msg == null ? "null" : msg);
    }
}
