package app.cast.protocol;

/**
 * Receives the result of a cast device call (loaded, position, volume, ...).
 */
public interface ValueCallback<T> {
    void setValue(T value);
}
