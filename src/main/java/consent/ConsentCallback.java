/*
 * Callback for the end of a consent flow, with an optional network-complete hook.
 */
package consent;

public interface ConsentCallback {
    void onComplete();

    default void onNetworkRequestComplete() {
    }
}
