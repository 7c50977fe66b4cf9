package text.format;

/**
 * Interface for converting an object of a certain type to a string format.
 */
public interface StringFormatter<T> {
    /**
     * Returns the string form of the given object of type T.
     */
    String format(T object);
}
