package callback;

/**
 * Takes one result; the implementers cast it to the type they expect.
 */
public interface ResultCallback<T> {
    void accept(T value);
}
