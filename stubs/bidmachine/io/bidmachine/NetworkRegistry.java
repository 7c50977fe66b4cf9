// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// Only the callback type (under its shortened name) that a program holder implements and the lazy-value
// steps (b_2) that the holders return; no network is registered.
package io.bidmachine;

public final class NetworkRegistry {
    public interface c_2 {
        void onExecuted();
    }

    /** The registry's step that com.adjust.sdk.CallbackRunnable runs with the callback; no network is registered, so it does nothing. */
    public static void b(c_2 callback) {
    }

    /** The registry's lazy-value steps under their shortened names; no network is ever registered, so they give null. */
    public static final class b_2 {
        public static Object a(NetworkAdapter adapter) {
            return null;
        }

        public static Object b(String networkName) {
            return null;
        }
    }
}
