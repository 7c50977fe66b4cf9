package logging;

/** Prints one log line: its priority (android.util.Log levels), tag and message. */
public interface LogPrinter {
    void println(int logLevel, String tag, String msg);
}
