/*
 * Turns an object, text or throwable into a message, drops it if its level is below the configured
 * minimum, and hands it to emit. emit can add thread text and caller stack-trace text, runs the
 * entry through the interceptors, joins the parts either with the flattener or as separator-ended
 * prefixes, and writes the result to outputter. Both outputter and config must be assigned before
 * the first call.
 */
package app.log;

import app.callback.StringUtils;

import app.callback2.FileNameBuilder;

import java.util.List;
import java.util.Map;

import app.debug2.Formatter2;
import env.LogConstants;
import env.LogEnvironment;
import interception.LogInterceptor;
import output.LogOutput;
import stacktrace.StackTraceFilter;

public final class Logger2 {
    public LogOutput outputter;
    public LogConfig config;

    public static final class Threshold {
        public int level;
    }

    /**
     * Looks up a formatter for the object's class, then each superclass up to Object; for an
     * ArrayList that is ArrayList, AbstractList, AbstractCollection, Object. Without a match
     * toString() is used, and a null object logs as the word null.
     */
    public final <T> void logObject(int level, T object) {
        if (level < config.minLevel) {
            return;
        }

        String logMsg;
        if (object != null) {
            Map<Class<?>, Formatter2<?>> formatterMap = this.config.classFormatters;
            Formatter2 formatter = null;
            if (formatterMap != null) {
                Class<?> parseType = object.getClass();
                do {
                    formatter = formatterMap.get(parseType);
                    parseType = parseType.getSuperclass();
                } while (formatter == null && parseType != null);
            }
            logMsg = formatter != null ? formatter.format(object) : object.toString();
        } else {
            logMsg = "null";
        }

        emit(level, logMsg);
    }

    /**
     * A null text is logged as an empty message rather than dropped.
     */
    public final void logText(int level, String text) {
        if (level < config.minLevel) {
            return;
        }

        String logMsg;
        if (text != null) {
            logMsg = text;
        } else {
            logMsg = "";
        }

        emit(level, logMsg);
    }

    public final void logWithThrowable(int level, String text, Throwable tr) {
        if (level < config.minLevel) {
            return;
        }

        // A non-empty text becomes a prefix ending in LogConstants.SEPARATOR; null or empty text
        // leaves only the formatted throwable.
        String prefix = (text != null && text.length() != 0) ? FileNameBuilder.newBuilder(text).append(LogConstants.SEPARATOR).toString() : "";
        String msg = prefix + this.config.throwableFormatter.format(tr);

        emit(level, msg);
    }

    /**
     * Applies no level check of its own; the minLevel filter is only in the three log methods.
     */
    public final void emit(int level, String msg) {
        String tag = config.tag;
        String threadInfo = null;
        if (config.threadEnabled) {
            threadInfo = config.threadFormatter.format(Thread.currentThread());
        }
        String stackTraceInfo = null;
        if (config.stackTraceEnabled) {
            // Index 0 is emit itself and the last index is the outermost caller.
            StackTraceElement[] trace = new Throwable().getStackTrace();
            int len = trace.length;
            int index = len - 1;
            // Search from the bottom for the last frame inside the logger or the configured package
            while (true) {
                if (index >= 0) {
                    String className = trace[index].getClassName();
                    if (!className.startsWith(StackTraceFilter.LOGGER_PACKAGE)) {
                        String stackTracePkg = config.stackTracePackage;
                        if (stackTracePkg != null && className.startsWith(stackTracePkg)) {
                            index++;
                            break;
                        }
                    } else {
                        index++;
                        break;
                    }
                    index--;
                } else {
                    index = 0;
                    break;
                }
            }
            // Example: trace [emit, logText, appMethod, main] with the logger classes under
            // LOGGER_PACKAGE. The search passes main and appMethod, stops on logText and moves to
            // index 2, so 2 frames, [appMethod, main], are kept. If nothing matches, index becomes
            // 0 and the whole trace is kept.
            int stackTraceLen = len - index;
            StackTraceElement[] stackTraceElements = new StackTraceElement[stackTraceLen];
            System.arraycopy(trace, index, stackTraceElements, 0, stackTraceLen);
            int stackTraceDepth = config.stackTraceDepth;
            // With depth 1 the example above keeps only appMethod, the direct caller of the
            // logger.
            if (stackTraceDepth > 0) {
                stackTraceLen = Math.min(stackTraceDepth, stackTraceLen);
            }
            StackTraceElement[] elements = new StackTraceElement[stackTraceLen];
            System.arraycopy(stackTraceElements, 0, elements, 0, stackTraceLen);
            stackTraceInfo = config.stackTraceFormatter.format(elements);
        }
        List<LogInterceptor> interceptors = config.interceptors;
        if (interceptors != null) {
            LogRecord record = new LogRecord();
            record.level = level;
            record.tag = tag;
            record.threadName = threadInfo;
            record.stackTrace = stackTraceInfo;
            record.message = msg;
            // Each interceptor gets the record returned by the previous one; a null return drops
            // the log before anything is written.
            for (LogInterceptor interceptor : interceptors) {
                record = interceptor.intercept(record);
                if (record == null) {
                    return;
                }
                // A record that lost its tag or message is treated as an error: a warning is
                // issued and the log is dropped.
                if (record.tag == null || record.message == null) {
                    LogEnvironment.current.warn("Interceptor " + interceptor + " should not remove the tag or message of a log, if you don't want to print" + " this log, just return a null when intercept.");
                    return;
                }
            }
            // Interceptors may have changed level, tag or any text, so the final values come from
            // the returned record.
            level = record.level;
            tag = record.tag;
            threadInfo = record.threadName;
            stackTraceInfo = record.stackTrace;
            msg = record.message;
        }
        final LogConfig old_config = config;
        if (old_config.flattenEnabled) {
            // Thread and stack-trace entries are null when their feature is off; the flattener
            // receives them as they are.
            final String[] mergeItems = new String[]{threadInfo, stackTraceInfo, msg};
            msg = old_config.flattener.format(mergeItems);
        } else {
            // Each part that is present gets SEPARATOR appended, in the order thread, stack trace,
            // message; absent parts add nothing.
            msg = StringUtils.concat(
                    new StringBuilder().append(threadInfo != null ? FileNameBuilder.newBuilder(threadInfo).append(LogConstants.SEPARATOR).toString() : ""),
                    stackTraceInfo != null ? FileNameBuilder.newBuilder(stackTraceInfo).append(LogConstants.SEPARATOR).toString() : "",
                    msg);
        }
        // The tag and level may be ones an interceptor replaced, not the config's.
        this.outputter.write(level, tag, msg);
    }
}
