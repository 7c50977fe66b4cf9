package app.view.listeners;

/**
 * Minimal holder of an optional value.
 *
 * @param <T> the type of the optional value
 */
public final class Optional2<T> {
    public final T value;

    /**
     * Creates an empty instance of Optional2.
     */
    public Optional2() {
        // Empty holder: isPresent returns false and get throws.
        this.value = null;
    }

    /**
     * Returns whether the current Optional2 instance holds a value.
     *
     * @return true IF the Optional2 instance is NOT empty
     */
    public boolean isPresent() {
        return value != null;
    }

    /**
     * Returns the value in the instance of the Optional2 class.
     *
     * @return the inner object type of Optional2
     */
    public T get() {
        // Throws NoSuchElementException when empty, so call isPresent first.
        if (value == null) {
            throw new java.util.NoSuchElementException("No value present");
        }
        return value;
    }

    /**
     * Creates an instance of Optional2 that is not null.
     * If a null is passed in an exception is thrown.
     *
     * @param value the data value to encapsulate in Optional2
     */
    public Optional2(T value) {
        // Null is rejected, so only the no-arg constructor can make an empty holder.
        if (value == null) {
            throw new NullPointerException("value for optional is empty.");
        }

        this.value = value;
    }
}
