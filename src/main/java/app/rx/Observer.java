package app.rx;

import disposables.Disposable;

/**
 * Provides a mechanism for receiving push-based notification of zero or more values followed by
 * a completion or error signal.
 * <p>
 * <p>There are 4 signal types a valid {@code Observer} can receive:</p>
 * <ul>
 * <li>{@link #onSubscribe(Disposable)} signal that allows disposing the subscription
 * is not terminal.</li>
 * <li>Zero or more {@link #onNext(Object)}</li>
 * <li>{@link #onError(Throwable)} (terminal)</li>
 * <li>{@link #onComplete()} (terminal)</li>
 * </ul>
 *
 * @param <T> The type of the values emitted by this {@code Observer}
 */
public interface Observer<T> {

    /**
     * Called first, before any onNext. After onError or onComplete, no further signal arrives.
     */
    void onSubscribe(Disposable d);
    void onNext(T t);
    void onComplete();
    void onError(Throwable e);
}
