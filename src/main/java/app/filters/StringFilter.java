package app.filters;

/**
 * Tells whether a piece of text passes a filter.
 */
public interface StringFilter {
    boolean matchesFilter(String filter);
}
