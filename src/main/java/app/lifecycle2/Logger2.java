package app.lifecycle2;

import android.util.Log;

/**
 * The app's small logger on android.util.Log. Each instance carries a name (usually its class's
 * simple name); every line goes out under the process-wide tag, with the name in brackets in front
 * of the message. A line is written when its priority (Log.VERBOSE 2 .. Log.ERROR 6) is at or
 * above logLevel: setLogLevel(1) lets everything through, 4 keeps info and up, 6 errors only.
 * The callers that named it app.log2.Logger2, app.log2.Logger or app.log.Logger use this class.
 */
public class Logger2 {
    /** The tag of every line; the application sets it at start. */
    public static String tag = "Logger2";
    public static String TAG = tag;
    public static String defaultTag = tag;
    public static String DEFAULT_TAG = tag;
    public static String prefix = tag;
    /** Lines below this priority are dropped. */
    public static int logLevel = Log.INFO;
    public static boolean mOnlyLogOnDebug;
    public static boolean DEBUG;
    /** Set by enableFileLogging: the priority from which lines are collected for the log file. */
    public static int fileLogLevel = Integer.MAX_VALUE;

    public final String name;

    public Logger2(String name) {
        this.name = name == null ? "" : name;
    }

    // ---- factories: one logger per class, named after it ----

    public static Logger2 forClass(Class<?> cls) {
        return new Logger2(cls.getSimpleName());
    }

    public static Logger2 create(Class<?> cls) {
        return forClass(cls);
    }

    public static Logger2 getLogger(Class<?> cls) {
        return forClass(cls);
    }

    public static Logger2 of(Class<?> cls) {
        return forClass(cls);
    }

    public static Logger2 createLogger(Class<?> cls) {
        return forClass(cls);
    }

    public static Logger2 fromClass(Class<?> cls) {
        return forClass(cls);
    }

    public static Logger2 init(Class<?> cls) {
        return forClass(cls);
    }

    /**
     * The second argument is the class's name in the app's hidden form; it is kept as given and
     * the logger is named after the class itself.
     */
    public static Logger2 registerClass(Class<?> cls, String hiddenName) {
        return forClass(cls);
    }

    // ---- tag helpers: a logger name from a plain name ----

    public static String buildTag(String name) {
        return name == null ? "" : name;
    }

    public static String createTag(String name) {
        return buildTag(name);
    }

    public static String formatTag(String name) {
        return buildTag(name);
    }

    public static String tagFor(String name) {
        return buildTag(name);
    }

    public static String tagOf(String name) {
        return buildTag(name);
    }

    public static String getTag(String name) {
        return buildTag(name);
    }

    // ---- process-wide settings ----

    public static void setLogLevel(int newLevel) {
        logLevel = newLevel;
    }

    /** From now on lines at or above the given priority are written even when logLevel is higher. */
    public static void enableFileLogging(int fromLevel) {
        fileLogLevel = fromLevel;
    }

    public static boolean isLoggable(int priority) {
        return priority >= logLevel || priority >= fileLogLevel;
    }

    // ---- static one-off lines under the process-wide tag ----

    public static void logException(Throwable throwable) {
        write(Log.ERROR, "", null, throwable);
    }

    public static void logThrowable(Throwable throwable) {
        write(Log.ERROR, "", null, throwable);
    }

    public static void logWarning(String message) {
        write(Log.WARN, "", message, null);
    }

    public static void logValue(Object value) {
        write(Log.DEBUG, "", String.valueOf(value), null);
    }

    public static void logFlag(boolean flag) {
        write(Log.DEBUG, "", String.valueOf(flag), null);
    }

    public static void verbose(Object message) {
        write(Log.VERBOSE, "", String.valueOf(message), null);
    }

    // ---- instance lines ----

    public void verbose(String message) {
        write(Log.VERBOSE, name, message, null);
    }

    public void trace(String message) {
        verbose(message);
    }

    public void debug(String message) {
        write(Log.DEBUG, name, message, null);
    }

    public void debug(String message, Throwable throwable) {
        write(Log.DEBUG, name, message, throwable);
    }

    public void d(String message) {
        debug(message);
    }

    public void d(String message, Throwable throwable) {
        debug(message, throwable);
    }

    public void c(String message) {
        debug(message);
    }

    public void log(String message) {
        debug(message);
    }

    public void log(String message, Throwable throwable) {
        debug(message, throwable);
    }

    public void info(String message) {
        write(Log.INFO, name, message, null);
    }

    public void info(String message, Throwable throwable) {
        write(Log.INFO, name, message, throwable);
    }

    public void i(String message) {
        info(message);
    }

    public void i(String message, Throwable throwable) {
        info(message, throwable);
    }

    public void warn(String message) {
        write(Log.WARN, name, message, null);
    }

    public void warn(String message, Throwable throwable) {
        write(Log.WARN, name, message, throwable);
    }

    public void w(String message) {
        warn(message);
    }

    public void w(String message, Throwable throwable) {
        warn(message, throwable);
    }

    public void warning(String message, Throwable throwable) {
        warn(message, throwable);
    }

    public void error(String message) {
        write(Log.ERROR, name, message, null);
    }

    public void error(String message, Throwable throwable) {
        write(Log.ERROR, name, message, throwable);
    }

    public void e(String message) {
        error(message);
    }

    public void e(String message, Throwable throwable) {
        error(message, throwable);
    }

    public static void logError(Throwable throwable) {
        write(Log.ERROR, "", null, throwable);
    }

    public void logError(String message, Throwable throwable) {
        error(message, throwable);
    }

    public void logException(String message, Throwable throwable) {
        error(message, throwable);
    }

    public static void write(int priority, String name, String message, Throwable throwable) {
        if (!isLoggable(priority)) {
            return;
        }
        StringBuilder line = new StringBuilder();
        if (name != null && name.length() != 0) {
            line.append('[').append(name).append("] ");
        }
        if (message != null) {
            line.append(message);
        }
        if (throwable != null) {
            if (message != null) {
                line.append('\n');
            }
            line.append(Log.getStackTraceString(throwable));
        }
        Log.println(priority, tag, line.toString());
    }

    @Override
    public String toString() {
        return name;
    }
}
