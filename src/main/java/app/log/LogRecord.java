/*
 * A mutable log entry that emit passes through the interceptor chain; any interceptor may change
 * its fields.
 */
package app.log;

public final class LogRecord {
    public int level;
    public String message;
    public String tag;
    public String threadName;
    public String stackTrace;
}
