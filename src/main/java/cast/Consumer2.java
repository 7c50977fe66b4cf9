package cast;

/**
 * Takes the one result of an asynchronous step (for example whether a cast device played).
 */
public interface Consumer2<T> {
    void accept(T value);
}
