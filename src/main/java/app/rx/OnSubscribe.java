package app.rx;

import rx.operators.CreateObservable;

/**
 * Function interface that is called when a {@link CreateObservable.CreateEmitter} gets subscribed and configured.
 *
 * @param <T> the value type
 */
public interface OnSubscribe<T> {
    /**
     * Called when the given {@link CreateObservable.CreateEmitter} is subscribed and configured.
     * <p>
     * Use the methods of the emitter to emit signals.
     *
     * @throws Exception on error
     */
    void subscribe(CreateObservable.CreateEmitter emitter) throws Exception;
}
