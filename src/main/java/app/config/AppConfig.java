package app.config;

/**
 * A span from start to end. Both bounds are numbers; comparators order spans by their length.
 */
public final class AppConfig {
    public final Object start;
    public final Object end;

    public AppConfig(Object start, Object end) {
        this.start = start;
        this.end = end;
    }
}
