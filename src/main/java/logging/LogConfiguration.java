package logging;

/** The log system's settings: the lowest priority that is printed and the tag of every line. */
public final class LogConfiguration {
    public final int logLevel;
    public final String tag;

    public LogConfiguration(Builder builder) {
        this.logLevel = builder.logLevel;
        this.tag = builder.tag;
    }

    public static final class Builder {
        /** Lines below this priority are dropped; everything is printed by default. */
        public int logLevel = Integer.MIN_VALUE;
        public String tag = "LogSystem";

        public LogConfiguration build() {
            return new LogConfiguration(this);
        }
    }
}
