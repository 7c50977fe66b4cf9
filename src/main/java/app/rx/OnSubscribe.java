package app.rx;

import io.reactivex.ObservableEmitter;

/**
 * Function interface that is called when a {@link ObservableEmitter} gets subscribed and configured.
 *
 * @param <T> the value type
 */
public interface OnSubscribe<T> {
    /**
     * Called when the given {@link ObservableEmitter} is subscribed and configured.
     * <p>
     * Use the methods of the emitter to emit signals.
     *
     * @throws Exception on error
     */
    void subscribe(ObservableEmitter<T> emitter) throws Exception;
}
