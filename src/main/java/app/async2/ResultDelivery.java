/*
 * Carries a result to its consumer when run. CallableTask posts one to a handler, so the consumer
 * is called on that handler's thread.
 */
package app.async2;

public final class ResultDelivery implements Runnable {
    public final ResultConsumer consumer;
    public final Object result;

    public ResultDelivery(ResultConsumer consumer, Object result) {
        this.consumer = consumer;
        this.result = result;
    }

    @Override
    public final void run() {
        consumer.accept(result);
    }
}
