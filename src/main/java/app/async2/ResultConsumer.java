package app.async2;

/**
 * Receives the result that {@link CallableTask} posts through {@link ResultDelivery}.
 */
public interface ResultConsumer {
    void accept(Object result);
}
