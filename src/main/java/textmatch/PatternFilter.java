package textmatch;

/** Holds the condition type that the merged holder app.callback2.DelegatingListener implements. */
public final class PatternFilter {
    private PatternFilter() {
    }

    /** Tells whether a URL meets the condition. */
    public interface Condition {
        boolean matches(String url);
    }
}
