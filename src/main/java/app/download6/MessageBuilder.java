package app.download6;

/**
 * Builders of log lines: a value between a prefix and a suffix, or plain pieces one after the
 * other. Each hands back the StringBuilder so that callers can append more.
 */
public final class MessageBuilder {

    private MessageBuilder() {
    }

    /** prefix + value + suffix. */
    public static StringBuilder build(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder begin(long value, String prefix, String suffix) {
        return build(value, prefix, suffix);
    }

    public static StringBuilder newBuilder(long value, String prefix, String suffix) {
        return build(value, prefix, suffix);
    }

    /** The pieces, one after the other. */
    public static StringBuilder of(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
