// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// Only the callback type (under its shortened name) that a program holder implements; no network is registered.
package io.bidmachine;

public final class NetworkRegistry {
    public interface c_2 {
        void onExecuted();
    }
}
