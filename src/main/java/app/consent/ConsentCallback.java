package app.consent;

/**
 * Callbacks of the UMP consent flow.
 */
public interface ConsentCallback {

    /**
     * Optional notification; does nothing by default.
     */
    default void onNetworkRequestComplete() {
    }

    /**
     * Called when UMP consent handling has completed.
     */
    void onComplete();
}
