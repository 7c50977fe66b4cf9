package app.pathing;

/**
 * Holds an unparsed path, which parsePath re-reads on every use.
 */
public final class Path2 {
    // Optional scope letter followed by a dot-separated path
    public String expression;
}
