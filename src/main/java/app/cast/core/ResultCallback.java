package app.cast.core;

/**
 * Receives the result of a cast request (a Boolean for most requests, a value for queries),
 * called once the device answers.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
