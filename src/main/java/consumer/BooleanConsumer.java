package consumer;

/**
 * Receives a boolean result, passed boxed as a Boolean.
 */
public interface BooleanConsumer {
    void accept(Object value);
}
