/*
 * Carries the logging settings that Logger2 reads on every call, copied from a mutable Builder.
 * build() puts a default instance in each null formatter, printer and flattener field and in a
 * null class-formatter map, then the constructor copies every builder field across. The fields are
 * final, but classFormatters and interceptors are the builder's own collection objects, so later
 * changes to them through the builder also show in the config.
 */
package app.log;

import ads.AdFactory;

import app.dialog.listener.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.AppRuntime;
import app.debug2.Formatter2;
import perf.MediaUtils;
import env.LogEnvironment;
import formatter.ErrorFormatter;
import interception.LogInterceptor;

public final class LogConfig {
    /**
     * Logger2's log methods drop levels below this before doing any formatting; an unset builder
     * gives 0.
     */
    public final int minLevel;
    public final String tag;
    public final boolean threadEnabled;
    public final boolean stackTraceEnabled;
    /**
     * Optional class-name prefix. In emit's bottom-up frame search, a class starting with it also
     * ends the search, and the kept trace starts at the next outer frame.
     */
    public final String stackTracePackage;
    /**
     * Zero or negative keeps every caller frame; a positive value caps how many frames are
     * formatted.
     */
    public final int stackTraceDepth;
    public final boolean flattenEnabled;
    public final AppRuntime stringFormatter;
    public final AppUtils printer;
    public final ErrorFormatter throwableFormatter;
    public final MediaUtils threadFormatter;
    public final AppRuntime stackTraceFormatter;
    public final AdFactory flattener;
    /**
     * Keys are matched against the exact runtime class and then each superclass; interfaces are
     * never looked up.
     */
    public final Map<Class<?>, Formatter2<?>> classFormatters;
    /**
     * May stay null, which makes emit skip interception entirely; build() creates no default for
     * it.
     */
    public final List<LogInterceptor> interceptors;

    /**
     * Takes the values as they are; only build() supplies defaults, so the builder should already
     * have gone through it.
     */
    public LogConfig(Builder builder) {
        minLevel = builder.minLevel;
        tag = builder.tag;
        threadEnabled = builder.threadEnabled;
        stackTraceEnabled = builder.stackTraceEnabled;
        stackTracePackage = builder.stackTracePackage;
        stackTraceDepth = builder.stackTraceDepth;
        flattenEnabled = builder.flattenEnabled;
        stringFormatter = builder.stringFormatter;
        printer = builder.printer;
        throwableFormatter = builder.throwableFormatter;
        threadFormatter = builder.threadFormatter;
        stackTraceFormatter = builder.stackTraceFormatter;
        flattener = builder.flattener;
        classFormatters = builder.classFormatters;
        interceptors = builder.interceptors;
    }

    /**
     * A builder to create {@link LogConfig}.
     */
    public static final class Builder {

        public int minLevel;
        public String tag;
        public boolean threadEnabled;
        public boolean stackTraceEnabled;
        public String stackTracePackage;
        public int stackTraceDepth;
        public boolean flattenEnabled;
        public AppRuntime stringFormatter;
        public AppUtils printer;
        public ErrorFormatter throwableFormatter;
        public MediaUtils threadFormatter;
        public AppRuntime stackTraceFormatter;
        public AdFactory flattener;
        public Map<Class<?>, Formatter2<?>> classFormatters;
        public List<LogInterceptor> interceptors;

        /**
         * Build a {@link LogConfig}
         */
        public LogConfig build() {
            if (stringFormatter == null) {
                stringFormatter = new AppRuntime();
            }
            if (printer == null) {
                printer = new AppUtils();
            }
            if (throwableFormatter == null) {
                throwableFormatter = new ErrorFormatter();
            }
            if (threadFormatter == null) {
                threadFormatter = new MediaUtils();
            }
            if (stackTraceFormatter == null) {
                stackTraceFormatter = new AppRuntime();
            }
            if (flattener == null) {
                flattener = new AdFactory();
            }
            if (classFormatters == null) {
                // A new HashMap per build means formatters added to the config do not change
                // LogEnvironment's defaults.
                classFormatters = new HashMap<>(LogEnvironment.current.defaultFormatters());
            }
            // The defaults are written back into the builder's fields, so a second build() reuses
            // the same default instances.
            return new LogConfig(this);
        }
    }
}
