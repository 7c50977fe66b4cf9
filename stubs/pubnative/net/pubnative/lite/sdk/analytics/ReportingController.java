// Stand-in for the PubNative (Verve HyBid) SDK (net.pubnative.lite.sdk), which no reachable
// registry serves: the SDK's event reporting, with the shortened steps that the program's merged
// holders call. The SDK is never started, so nothing is reported.
package net.pubnative.lite.sdk.analytics;

import net.pubnative.lite.sdk.analytics.tracker.ReportingTracker;

public class ReportingController {
    public static void a(ReportingController controller, ReportingTracker tracker) {
    }

    public static void b(ReportingController controller, ReportingEvent event) {
    }
}
