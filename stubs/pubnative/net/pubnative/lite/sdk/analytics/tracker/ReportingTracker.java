// Stand-in for the PubNative (Verve HyBid) SDK (net.pubnative.lite.sdk), which no reachable
// registry serves: a reporting tracker, which the program's merged holders pass on. The SDK is
// never started, so none is made.
package net.pubnative.lite.sdk.analytics.tracker;

public interface ReportingTracker {
}
