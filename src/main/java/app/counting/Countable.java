package app.counting;

/**
 * Marker type of {@link app.combinatorics.CombinatoricsUtil} and its subclasses.
 */
public interface Countable {
}
