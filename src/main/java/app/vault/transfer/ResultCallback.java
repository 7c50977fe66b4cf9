package app.vault.transfer;

/**
 * Receives the result of a list task once it has loaded.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
