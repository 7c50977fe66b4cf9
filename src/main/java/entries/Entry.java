package entries;

/** An entry that a filter may leave out. */
public interface Entry {
    boolean isExcluded();
}
