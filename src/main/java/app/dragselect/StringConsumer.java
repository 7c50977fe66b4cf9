package app.dragselect;

/**
 * Has a single abstract method, so a lambda taking a String can implement it.
 */
public interface StringConsumer {
    /**
     * Performs this operation on the given argument.
     *
     * @param t the input argument
     */
    void accept(String t);
}
