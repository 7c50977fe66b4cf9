// Stand-in for a PubNative (Verve HyBid) SDK type, which no reachable registry serves. Only what
// the program's holders name and call; the SDK is never started, so it does nothing.
package net.pubnative.lite.sdk.db;

public interface OnDatabaseResetListener {
    void onDatabaseReset();
}
