package app.functions;

/**
 * Takes one value and gives nothing back: the role in which app.crypto2.CallbackDispatcher hands
 * an analytics listener the error step of its event time (the same step as its
 * ListenerSet.Event role).
 */
public interface Consumer2<T> {
    void invoke(T value);
}
