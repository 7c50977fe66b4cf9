/*
 * Calls the supplier on the running thread, then posts its result to the handler wrapped in a
 * ResultDelivery. If the call throws, the exception is dropped and null is delivered instead.
 */
package app.async2;

import android.os.Handler;

public final class CallableTask<T> implements Runnable {
    public ResultSupplier callable;
    public ResultConsumer callback;
    public Handler handler;

    @Override
    public final void run() {
        Object result = null;
        try {
            result = callable.call();
        } catch (Exception ignored) {}
        ResultConsumer callback2 = callback;
        handler.post(new ResultDelivery(callback2, result));
    }
}
