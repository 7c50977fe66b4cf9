/*
 * Show-outcome hooks; all three default to no-ops, so implementers override only what they need.
 */
package app.ads;

public interface AdShowCallback {
    default void onAdShowFailed() {
    }

    default void onAdShown() {
    }

    default void onAdClosed() {
    }
}
